package app.course

import android.widget.TextView
import com.taldatra.lianyu.ui.course.CourseWebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CourseIntentLoader(private val activity: CourseWebViewActivity) {

    suspend fun load() {
        // A missing extra gives 0, so courseId becomes "0".
        val courseId = activity.intent.getIntExtra(R1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(-3656668350190029181L), 0)
        activity.viewModel.courseId = courseId.toString()
        val success = withContext(Dispatchers.IO) {
            CourseFavorCheck(activity.viewModel.courseId, activity.viewModel)
        }
        // Selection comes from the IO block's result, not viewModel.active, and is set on the
        // caller's thread.
        activity.contentView.findViewById<TextView>(2131361911).isSelected = success
    }
}
