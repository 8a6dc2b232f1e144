/*
 * Groups a screen's views into final fields so callers use them directly. The two constructors
 * accept different view classes for the same fields. Widening those fields to View or TextView
 * lets both layouts fit the one class. Each constructor stores what it receives without checking
 * it.
 */
package ui.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

// Holds the views of two layouts that share this field set; each constructor fills it from one of them.
public final class MainContentBinding {
    public final ImageView avatarImage;

    public final View bottomView;

    public final View footerView;

    public final TextView hintText;

    public final ImageView iconImage;

    public final EditText inputText;

    /**
     * Holds a ProgressBar from the first constructor and a Flow helper from the second. Only the
     * first is a progress indicator, so code that calls progress methods must check the type
     * first.
     */
    public final View loadingView;

    public final TextView nameText;

    public final ConstraintLayout rootLayout;

    public final TextView subHintText;

    public final TextView titleText;

    public MainContentBinding(ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, ImageView avatarImage, TextView nameText, EditText inputText, ProgressBar loadingView, TextView hintText, TextView subHintText, TextView footerView, TextView bottomView) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.inputText = inputText;
        this.loadingView = loadingView;
        this.hintText = hintText;
        this.subHintText = subHintText;
        this.footerView = footerView;
        this.bottomView = bottomView;
    }

    /**
     * Here footerView is a LinearLayout and bottomView a ConstraintLayout, while the first
     * constructor takes TextViews for both. Code that sets text on these fields has to allow for
     * this layout, where neither holds a TextView.
     */
    public MainContentBinding(ConstraintLayout root, ImageView iconImage, TextView titleText, ImageView avatarImage, TextView nameText, LinearLayout footerView, ConstraintLayout rootLayout, ConstraintLayout bottomView, EditText inputText, Flow loadingView, TextView hintText, TextView subHintText) {
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.footerView = footerView;
        this.rootLayout = rootLayout;
        this.bottomView = bottomView;
        this.inputText = inputText;
        this.loadingView = loadingView;
        this.hintText = hintText;
        this.subHintText = subHintText;
    }
}
