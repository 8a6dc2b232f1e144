/*
 * Holds typed references to the message screen's views. inflate parses R.layout.activity_message
 * and passes the root to bind, which finds four ids and casts them before the private constructor
 * stores them; MessageActivity reads backView and recyclerView through this binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldatra.lianyu.R;

/**
 * Over layout/activity_message (MessageActivity): back, title, "mark all read" (textView) and the
 * message list.
 */
public final class ActivityMessageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView backView;
    public final TextView titleView;
    public final TextView textView;
    public final RecyclerView recyclerView;

    private ActivityMessageBinding(ConstraintLayout rootView, ImageView backView, TextView titleView, TextView textView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backView = backView;
        this.titleView = titleView;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent without attaching, so it gets the parent's layout
     * params, and is added by hand only when attachToParent is true; that path needs a non-null
     * parent.
     */
    public static ActivityMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * message_back feeds backView, message_title feeds titleView, message_read_all feeds textView
     * and message_list feeds recyclerView; a view of another class at any of these ids throws
     * ClassCastException.
     */
    public static ActivityMessageBinding bind(View rootView) {
        return new ActivityMessageBinding((ConstraintLayout) rootView,
                (ImageView) find(rootView, R.id.message_back),
                (TextView) find(rootView, R.id.message_title),
                (TextView) find(rootView, R.id.message_read_all),
                (RecyclerView) find(rootView, R.id.message_list));
    }

    /**
     * Throws NullPointerException naming the absent resource instead of returning null.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
