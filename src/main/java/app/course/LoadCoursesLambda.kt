/*
 * Reloads the course list. It fetches course details, or favorite collections, on Dispatchers.IO,
 * stops the swipe-refresh spinner and installs a fresh CourseDetailAdapter. The view steps after
 * withContext run on the caller's dispatcher, so the caller must be allowed to touch views.
 */
package app.course

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ConvertBinding
import com.taldatra.lianyu.ui.course.CourseListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCoursesLambda(private val fragment: CourseListFragment) {

    suspend operator fun invoke() {
        // With currentIndex -1 it fetches the favorite collections. Any other index
        // fetches details for that index.
        val list = if (fragment.currentIndex != -1) {
            val viewModel = fragment.listAdapter.value
            val index = fragment.currentIndex
            // Only the detail branch resets the view model's offset to 0; the favorites branch
            // leaves it unchanged.
            viewModel.offset = 0
            withContext(Dispatchers.IO) {
                CourseDetailFetch(index)()
            }
        } else {
            // only makes sure the lazy view model is created
            fragment.listAdapter.value
            withContext(Dispatchers.IO) {
                FavoriteCollectionsFetch()()
            }
        }
        // The spinner stops only after a successful fetch; if a fetch throws, these lines are
        // skipped.
        val binding = fragment.binding as ConvertBinding
        (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
        val clickCallback = ActionDispatcher(1, fragment)
        // toList hands the adapter a List, whatever iterable type the fetch returned.
        val adapter = CourseDetailAdapter(list.toList(), clickCallback)
        (binding.recyclerView as RecyclerView).adapter = adapter
    }

}
