/*
 * A view binding spanning two layouts. bind wraps an already inflated course row and inflate
 * builds the search screen. Both look up every required view through find, so an instance exists
 * only when all views of its own layout are present. Both roots are cast to ConstraintLayout, so a
 * layout with another root type fails with ClassCastException.
 */
package app.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.taldatra.lianyu.R;

/**
 * Holds the views of two layouts under one name, as its callers use it: bind(View) fills the
 * course row fields from layout/course_item (CourseDetailAdapter, CourseViewHolder), and
 * inflate(...) fills the search screen fields from layout/activity_search_course
 * (SearchCourseActivity, CourseDetailLoader). The fields of the other layout stay null.
 */
public final class CourseItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    // layout/course_item
    public final TextView title;
    public final TextView cateName;
    /** A com.base.view.GlideImageView in the layout. */
    public final ImageView icon;
    public final TextView hot;

    // layout/activity_search_course
    public final EditText searchInput;
    /** The same EditText as searchInput. */
    public final EditText editInput;
    public final RecyclerView courseRecycler;
    public final Group resultGroup;
    public final Group emptyGroup;

    /**
     * Private, so only bind and inflate create instances, each passing nulls for the layout it
     * does not cover.
     */
    private CourseItemBinding(ConstraintLayout rootView, TextView title, TextView cateName, ImageView icon, TextView hot,
            EditText searchInput, RecyclerView courseRecycler, Group resultGroup, Group emptyGroup) {
        this.rootView = rootView;
        this.title = title;
        this.cateName = cateName;
        this.icon = icon;
        this.hot = hot;
        this.searchInput = searchInput;
        // editInput and searchInput are one view, so text set through either appears in the same
        // field.
        this.editInput = searchInput;
        this.courseRecycler = courseRecycler;
        this.resultGroup = resultGroup;
        this.emptyGroup = emptyGroup;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds a row inflated from layout/course_item. */
    public static CourseItemBinding bind(View rootView) {
        // rootView must be the row's root; a missing title, cate_name, icon or hot view throws
        // from find before construction.
        return new CourseItemBinding((ConstraintLayout) rootView,
                (TextView) find(rootView, R.id.title),
                (TextView) find(rootView, R.id.cate_name),
                (ImageView) find(rootView, R.id.icon),
                (TextView) find(rootView, R.id.hot),
                null, null, null, null);
    }

    /** Inflates layout/activity_search_course, the search screen. */
    public static CourseItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_width and similar attributes are dropped, because
        // LayoutInflater needs a parent to build layout params from them.
        return inflate(inflater, null, false);
    }

    /** Inflates layout/activity_search_course, the search screen. */
    public static CourseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the call returns the inflated root itself while
        // parent still supplies its layout params; the add happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_search_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CourseItemBinding((ConstraintLayout) root, null, null, null, null,
                (EditText) find(root, R.id.search_input),
                (RecyclerView) find(root, R.id.course_recycler),
                (Group) find(root, R.id.result_group),
                (Group) find(root, R.id.empty_group));
    }

    /**
     * A miss throws with the id's resource name in the message, so a layout change that drops a
     * view fails at once and names it.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
