package app.course

import android.widget.TextView
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.course.CourseWebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringTable

class CourseIntentLoader(private val activity: CourseWebViewActivity) {

    suspend fun load() {
        // A missing extra gives 0, so courseId becomes "0". The id is the extra
        // DeviceIdProvider.openCourseWebView writes the course id under.
        val courseId = activity.intent.getIntExtra(StringTable.decode(-3656669522716100989L), 0)
        activity.viewModel.courseId = courseId.toString()
        val success = withContext(Dispatchers.IO) {
            CourseFavorCheck(activity.viewModel.courseId, activity.viewModel)()
        }
        // Selection comes from the IO block's result, not viewModel.isCollected, and is set on the
        // caller's thread.
        activity.contentView.findViewById<TextView>(R.id.collect).isSelected = success
    }
}
