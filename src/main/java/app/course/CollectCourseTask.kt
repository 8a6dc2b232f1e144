/*
 * Adds the current course to the collection on the IO dispatcher, then updates the selected state
 * of the collect button.
 */
package app.course

import android.widget.TextView
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.course.CourseWebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectCourseTask(private val activity: CourseWebViewActivity) {

    suspend fun load() {
        val courseId = activity.viewModel.courseId
        // A failed request throws out of withContext, so the button update below does not run.
        withContext(Dispatchers.IO) { AddCourseCollection(courseId, activity.viewModel)() }
        // Read only after the IO block finishes, so the selection reflects viewModel.isCollected as
        // that work left it. The caller must be on the main thread.
        activity.contentView.findViewById<TextView>(R.id.collect).isSelected = activity.viewModel.isCollected
    }
}
