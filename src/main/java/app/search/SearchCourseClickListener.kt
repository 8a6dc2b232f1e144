package app.search

import android.view.View
import com.taldatra.lianyu.ui.search.SearchCourseActivity

/**
 * Used as a plain (View) -> Unit click lambda; the clicked view itself is ignored.
 */
class SearchCourseClickListener(
    private val activity: SearchCourseActivity,
    private val mode: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Mode 0 closes the screen, any other mode runs the search
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.searchCourses()
            }
        }
    }

}
