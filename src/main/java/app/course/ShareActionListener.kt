/*
 * Handles one button of the share panel, chosen by kind: kinds 0 and 1 pass the click to
 * ShareClickHandler in mode 2, and every other kind hides the panel.
 */
package app.course

import android.view.View
import com.taldatra.lianyu.ui.course.CourseWebViewActivity

/**
 * The course page's share panel buttons (ActionDispatcher kind 2): kind 0 (WeChat) and 1 (link)
 * send the course page's link to WeChat through ShareClickHandler; any other kind closes the panel.
 */
class ShareActionListener(private val activity: CourseWebViewActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            // Both kinds build the same handler with the same mode, so buttons 0 and 1 act alike.
            0, 1 -> ShareClickHandler(activity, 2)(view)
            else -> activity.sharePanel.visibility = View.GONE
        }
    }
}
