/*
 * A base binding that exposes a list view and its swipe-to-refresh container as public final
 * fields. Both are fixed at construction, so no subclass can replace them.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The views that LoadCoursesLambda and ShowErrorToastLambda use on CourseListFragment's binding.
 * databinding.FragmentCourseListBinding, which that fragment holds, extends this class.
 */
public abstract class ConvertBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The constructor is protected, so only subclasses can build this binding.
     */
    protected ConvertBinding(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
