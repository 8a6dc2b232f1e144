/*
 * Turns the keyboard search action into a search on one of two screens, chosen by `actionType`.
 * Value 0 expects the host to be a `SearchChatActivity`. Any other value expects a
 * `SearchCourseActivity`, and a host of the wrong type throws on the cast.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.DarkStatusBarActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity
import com.taldatra.lianyu.ui.search.SearchCourseActivity

class SearchEditorActionListener(val host: DarkStatusBarActivity, val actionType: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionType) {
            0 -> {
                SearchChatActivity.Companion
                var handled = false
                // Only the search action is consumed. Returning false for other actions lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (host as SearchChatActivity).submitSearch()
                    handled = true
                }
                return handled
            }
            else -> {
                SearchCourseActivity.INITIAL_INDEX
                var handled = false
                // Same rule as the chat branch, but it starts the course search instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (host as SearchCourseActivity).searchCourses()
                    handled = true
                }
                return handled
            }
        }
    }
}
