/*
 * Keeps references to a screen's views so callers reach them by field instead of by lookup. Each
 * field is final and set once in a constructor. Where the two layouts use different classes, the
 * field has their common supertype, so the concrete class depends on which constructor ran.
 */
package ui.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.view.CountDownTimerView;
import com.taldatra.lianyu.ui.launch.CheckedLicenseView;

// Holds the views of two layouts that share this field set; each constructor fills it from one of them.
public final class LicenseLoginBinding {

    /**
     * Holds a ConstraintLayout from the first constructor and a CountDownTimerView from the
     * second, so code that needs either subclass must check the type and cast.
     */
    public final View actionView;

    public final View contentView;

    public final View headerView;

    public final ImageView iconImage;

    public final EditText inputText;

    public final TextView secondaryText;

    public final TextView subtitleText;

    public final TextView titleText;

    public LicenseLoginBinding(ConstraintLayout headerView, ImageView iconImage, TextView titleText, TextView subtitleText, ConstraintLayout actionView, EditText inputText, RecyclerView contentView, TextView secondaryText) {
        this.headerView = headerView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionView = actionView;
        this.inputText = inputText;
        this.contentView = contentView;
        this.secondaryText = secondaryText;
    }

    /**
     * In this layout headerView is an ImageView, contentView a CheckedLicenseView and
     * secondaryText an EditText, all stored as their declared supertypes.
     */
    public LicenseLoginBinding(ConstraintLayout root, TextView titleText, ImageView iconImage, TextView subtitleText, ImageView headerView, CountDownTimerView actionView, EditText inputText, EditText secondaryText, CheckedLicenseView contentView) {
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.headerView = headerView;
        this.actionView = actionView;
        this.inputText = inputText;
        this.secondaryText = secondaryText;
        this.contentView = contentView;
    }
}
