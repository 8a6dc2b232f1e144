/*
 * Holds the views of one course-list screen as the caller hands them in. The list and refresh
 * layout go to the ConvertBinding superclass, and the root is kept for getRoot.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ConvertBinding;

/**
 * Over layout/fragment_course_list; CourseListFragment looks the views up and passes them in.
 * It is also the ConvertBinding that LoadCoursesLambda and ShowErrorToastLambda cast CourseListFragment.getBinding() to.
 * recyclerView is the field inherited from ConvertBinding; refreshLayout is its swipeRefreshLayout.
 */
public final class FragmentCourseListBinding extends ConvertBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final SwipeRefreshLayout refreshLayout;

    public FragmentCourseListBinding(FrameLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        // Java requires the super call first, so the inherited fields are set before this class's
        // own. The same SwipeRefreshLayout object is stored again below under refreshLayout.
        super(recyclerView, refreshLayout);
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
