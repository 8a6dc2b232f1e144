/*
 * Shows a two-column, pull-to-refresh grid of courses in a tab and reloads it on demand.
 * onCreateView binds the layout by hand into FragmentCourseListBinding. setupViews then configures
 * the list and starts a load, and onVisible may start another when no tab index was passed. Every
 * load goes through loadCourses, which turns the refresh spinner on and runs LoadCoursesLambda in
 * the lifecycle scope. It turns the spinner off on success or failure and hands failures to
 * LoadErrorHandler. binding is asserted non-null with !! afterwards, so onCreateView must succeed
 * before setupViews or loadCourses run.
 */
package com.taldatra.lianyu.ui.course

import course.CourseListViewModel
import app.course.ItemSpacingDecoration
import app.course.LoadCoursesLambda
import app.course.LoadErrorHandler
import databinding.FragmentCourseListBinding
import base.BaseFragment
import androidx.viewbinding.ViewBindings
import strings.StringTable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldatra.lianyu.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 课程Tab
 */
class CourseListFragment : BaseFragment() {

    /**
     * Null until onCreateView builds it; later methods assert it non-null.
     */
    var binding: FragmentCourseListBinding? = null

    /**
     * Stays -1 only when no arguments bundle arrived. If a bundle exists but lacks the key,
     * Bundle.getInt gives 0, which also keeps onVisible from loading.
     */
    var currentIndex = -1

    /** The view model's lazy holder; the course loaders read its value. */
    val listAdapter = viewModels<CourseListViewModel>()

    val viewModel by listAdapter

    var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentIndex = it.getInt(StringTable.decode(-3656667379527420285L))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_course_list, container, false)
        // Tracks which child view is missing, for the error message below
        var id = R.id.recyclerView
        // The recycler view is looked up first, then the refresh layout. id moves on only after
        // each lookup succeeds, so on failure it names the first missing view.
        val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById(view, id) as SwipeRefreshLayout?
            if (refreshLayout != null) {
                // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
                val root = view as FrameLayout
                binding = FragmentCourseListBinding(root, recyclerView, refreshLayout)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached when either child is absent; the message is a StringTable text followed by the
        // full resource name of the missing id.
        throw NullPointerException(StringTable.decode(-3656764913939745149L) + resourceName)
    }

    override fun setupViews(view: View) {
        // Two cells per row; ItemSpacingDecoration is given 0.
        binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding!!.recyclerView.addItemDecoration(ItemSpacingDecoration(0))

        binding!!.refreshLayout.setOnRefreshListener {
            loadCourses()
        }

        loadCourses()
    }

    /**
     * Sets the inherited initialized flag, then reloads only while currentIndex is -1, in addition
     * to the load setupViews already started.
     */
    override fun onVisible() {
        initialized = true
        if (currentIndex == -1) {
            loadCourses()
        }
    }

    fun loadCourses() {
        binding!!.refreshLayout.isRefreshing = true

        // If the block throws, its last line is skipped, so this handler stops the spinner itself
        // before passing the error to LoadErrorHandler.
        lifecycleScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
            binding!!.refreshLayout.isRefreshing = false
            LoadErrorHandler(CoroutineExceptionHandler.Key, this@CourseListFragment).handleException(coroutineContext, throwable)
        }) {
            LoadCoursesLambda(this@CourseListFragment)()

            // Cleared here only after LoadCoursesLambda returns without throwing.
            binding!!.refreshLayout.isRefreshing = false
        }
    }

    companion object {
        init {
            StringTable.decode(-3656667577095915901L)
        }
    }

}
