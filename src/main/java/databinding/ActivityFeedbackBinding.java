/*
 * Holds typed references to the feedback screen's views. inflate reads R.layout.activity_feedback,
 * bind looks up the four ids and casts each view, and the private constructor only stores them, so
 * every field is non-null once construction returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldatra.lianyu.R;

/**
 * Over layout/activity_feedback (FeedbackActivity): back (logo), submit (title), the feedback
 * text and an optional phone number.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView logo;
    public final TextView title;
    public final EditText contentInput;
    public final EditText phoneInput;

    private ActivityFeedbackBinding(ConstraintLayout rootView, ImageView logo, TextView title, EditText contentInput, EditText phoneInput) {
        this.rootView = rootView;
        this.logo = logo;
        this.title = title;
        this.contentInput = contentInput;
        this.phoneInput = phoneInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attach false so that it gets layout params from the parent, then
     * it is added by hand only when asked; a null parent with attachToParent true throws.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids map to fields with different names: feedback_back to logo, feedback_submit to title,
     * feedback_content to contentInput and feedback_phone to phoneInput. A view of the wrong class
     * throws ClassCastException here.
     */
    public static ActivityFeedbackBinding bind(View rootView) {
        return new ActivityFeedbackBinding((ConstraintLayout) rootView,
                (ImageView) find(rootView, R.id.feedback_back),
                (TextView) find(rootView, R.id.feedback_submit),
                (EditText) find(rootView, R.id.feedback_content),
                (EditText) find(rootView, R.id.feedback_phone));
    }

    /**
     * Puts the absent id's name, from getResourceName, in the exception message.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
