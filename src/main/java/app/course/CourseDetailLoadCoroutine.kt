/*
 * Loads the current page of courses off the main thread, then appends to the adapter only the
 * courses whose id it does not already hold and refreshes the list.
 */
package app.course

import com.taldatra.lianyu.ui.course.CourseListFragment
import course.CourseListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程加载当前页的课程，并把 id 尚未出现在列表中的课程追加到适配器。
 */
suspend fun CourseListFragment.loadCourseDetails() {
        if (!initialized) return
        val vm = listAdapter.value as CourseListViewModel
        val page = withContext(Dispatchers.IO) {
            CourseDetailPage(currentIndex, vm)()
        }
        val adapter = binding!!.recyclerView.adapter as CourseDetailAdapter
        // The id set is built before filtering, so repeats inside the fetched page itself are not
        // removed.
        val existingIds = adapter.courses.map { it.id }.toSet()
        val newItems = page.filter { it.id !in existingIds }
        if (page.isNotEmpty()) {
            adapter.courses.addAll(newItems)
            adapter.notifyDataSetChanged()
        }
}
