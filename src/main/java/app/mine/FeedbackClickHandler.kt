/*
 * Handles clicks on the feedback screen. Action 0 closes the screen. Any other action reads both
 * inputs at click time, then sends them in a guarded coroutine of the activity's lifecycle scope.
 */
package app.mine

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.network.util.launchGuarded
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.mine.FeedbackActivity

/** Clicks of the feedback screen: action 0 closes it, 1 sends the text and phone (`/feedback/submit`), thanks the user and closes. */
class FeedbackClickHandler(
    private val activity: FeedbackActivity,
    private val action: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> activity.finish()
            else -> {
                // Both texts are read before the coroutine starts, so anything typed while the
                // request runs is not sent.
                val content = activity.binding.contentInput.text.toString()
                val phone = activity.binding.phoneInput.text.toString()
                activity.lifecycleScope.launchGuarded {
                    FeedbackRequest(content, phone).send()
                    // The toast and finish() run only after send returns. If send throws, these
                    // lines are skipped and the screen stays open.
                    Toast.makeText(activity, R.string.feedback_sent, Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            }
        }
    }
}
