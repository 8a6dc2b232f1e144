/*
 * Binds the about screen's root ConstraintLayout and its agreement, logo and version views:
 * inflate builds the view tree from R.layout.activity_about, bind casts each found view to its
 * field type, and find fails fast when an id is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.taldatra.lianyu.R;

public final class ActivityAboutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView agreement;
    public final ImageView logo;
    public final TextView version;

    private ActivityAboutBinding(ConstraintLayout rootView, TextView agreement, ImageView logo, TextView version) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.logo = logo;
        this.version = version;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against the parent without attaching lets the inflater give the root the parent's
     * layout params; passing true for attachToParent with a null parent throws on addView.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View rootView) {
        return new ActivityAboutBinding((ConstraintLayout) rootView,
                (TextView) find(rootView, R.id.agreement),
                (ImageView) find(rootView, R.id.logo),
                (TextView) find(rootView, R.id.version));
    }

    /**
     * A missing id throws NullPointerException naming the resource, so a mismatch between layout
     * and binding fails at bind time instead of later.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
