/*
 * Holds typed references to the views of R.layout.activity_generate. inflate parses the layout,
 * bind finds thirteen ids under the root and casts each view to its field type, and the
 * constructor stores them. The one input EditText gets three field names and the root gets a
 * second name. Every field is non-null after bind returns, because find throws for any absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.taldatra.lianyu.R;

public final class ActivityGenerateBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView avatarImage;
    public final EditText contentText;
    public final TextView countText;
    public final View dividerView;
    public final TextView footerView;
    public final TextView hintText;
    public final ImageView iconImage;
    public final EditText input;
    /** The same EditText as input. */
    public final EditText editInput;
    /** The same EditText as input. */
    public final EditText inputText;
    public final ImageView loadingView;
    public final TextView nameText;
    /**
     * progress is bound as an ImageView, while the ProgressBar is progressBar.
     */
    public final ImageView progress;
    public final ProgressBar progressBar;
    public final TextView titleText;
    /** The root ConstraintLayout (id content_view). */
    public final ConstraintLayout contentView;

    private ActivityGenerateBinding(ConstraintLayout rootView, ImageView avatarImage, EditText contentText, TextView countText, View dividerView, TextView footerView, TextView hintText, ImageView iconImage, EditText input, ImageView loadingView, TextView nameText, ImageView progress, ProgressBar progressBar, TextView titleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.countText = countText;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.input = input;
        // editInput and inputText are assigned the same reference as input, not copies, so text
        // set through one is what the others show.
        this.editInput = input;
        this.inputText = input;
        this.loadingView = loadingView;
        this.nameText = nameText;
        this.progress = progress;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.contentView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityGenerateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent without attaching so it receives that parent's layout
     * params; it is then added only when attachToParent is true, which needs a non-null parent.
     */
    public static ActivityGenerateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGenerateBinding bind(View rootView) {
        // Lookups run in constructor order. The first missing id stops binding at that point, and
        // a view whose class differs from its cast throws ClassCastException.
        return new ActivityGenerateBinding((ConstraintLayout) rootView,
                (ImageView) find(rootView, R.id.avatar_image),
                (EditText) find(rootView, R.id.content_text),
                (TextView) find(rootView, R.id.count_text),
                find(rootView, R.id.divider_view),
                (TextView) find(rootView, R.id.footer_view),
                (TextView) find(rootView, R.id.hint_text),
                (ImageView) find(rootView, R.id.icon_image),
                (EditText) find(rootView, R.id.input),
                (ImageView) find(rootView, R.id.loading_view),
                (TextView) find(rootView, R.id.name_text),
                (ImageView) find(rootView, R.id.progress),
                (ProgressBar) find(rootView, R.id.progress_bar),
                (TextView) find(rootView, R.id.title_text));
    }

    /**
     * Throws NullPointerException with the resource name of the absent id instead of returning
     * null.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
