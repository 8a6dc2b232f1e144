/*
 * Holds typed references to R.layout.activity_huashu: a back ImageView, one RecyclerView under two
 * names and a title TextView. inflate parses the layout and hands its root to bind, which finds
 * and casts each view before the constructor stores them.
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

public final class ActivityHuashuBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView btnBack;
    public final RecyclerView categoryList;
    /** The same RecyclerView as categoryList. */
    public final RecyclerView recyclerView;
    public final TextView titleText;

    private ActivityHuashuBinding(ConstraintLayout rootView, ImageView btnBack, RecyclerView categoryList, TextView titleText) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.categoryList = categoryList;
        // Both list fields point at the one RecyclerView found by category_list, so setting an
        // adapter through either affects the same list.
        this.recyclerView = categoryList;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityHuashuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent while keeping attach false gives the root correct layout params; a true
     * attachToParent needs a non-null parent.
     */
    public static ActivityHuashuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_huashu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHuashuBinding bind(View rootView) {
        return new ActivityHuashuBinding((ConstraintLayout) rootView,
                (ImageView) find(rootView, R.id.btn_back),
                (RecyclerView) find(rootView, R.id.category_list),
                (TextView) find(rootView, R.id.title_text));
    }

    /**
     * An absent id throws NullPointerException naming the resource, so bind never returns a
     * binding with a missing view.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
