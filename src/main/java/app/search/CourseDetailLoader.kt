/*
 * Fetches course results for a token and shows them: the request runs on the IO dispatcher, then
 * visibility and a fresh adapter are set back on the calling coroutine's context.
 */
package app.search

import android.view.View
import app.api.UserSession
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseDetailAdapter
import com.bumptech.glide.load.data.CourseDetailRsp
import com.taldatra.lianyu.ui.search.SearchCourseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CourseDetailLoader(
    private val activity: SearchCourseActivity,
    private val trackingToken: String
) {

    suspend fun load() {

        val viewModel = activity.viewModel

        // withContext suspends load until the block returns, so the views below are only touched
        // once the response is in.
        val model: CourseDetailRsp = withContext(
            Dispatchers.IO
        ) { UserSession.apiService().searchArticles(trackingToken).await() }

        // Show the empty state when no courses came back
        if (model.course.isEmpty()) {
            activity.binding.emptyGroup.visibility = View.VISIBLE
            activity.binding.courseRecycler.visibility = View.GONE
        } else {
            activity.binding.courseRecycler.visibility = View.VISIBLE
        }

        // The adapter gets its own ArrayList copy of the courses and a click action that does
        // nothing.
        val adapter = CourseDetailAdapter(
            ArrayList(model.course),
            NoOpAction
        )

        activity.binding.courseRecycler.adapter = adapter
    }

}
