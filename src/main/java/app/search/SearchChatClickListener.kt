/*
 * Dispatches a click by the `clickId` fixed at construction: 0 closes the search screen, 1 submits
 * the search, 2 copies the hint text, and any other value clears the saved keywords. Each branch
 * runs on the host activity and returns `COROUTINE_SUSPENDED`, whatever the argument.
 */
package app.search

import android.widget.Toast
import app.clipboard.ClipboardUtil
import app.network.util.AppContextHolder
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import strings.StringTable
import app.api.UserSession
import com.taldatra.lianyu.ui.search.SearchChatActivity
import kotlin.jvm.internal.Lambda

/**
 * The argument `p1` is never read, so one instance per `clickId` can be bound to any listener that
 * passes a value.
 */
class SearchChatClickListener(val activity: SearchChatActivity, val clickId: Int) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val coro = COROUTINE_SUSPENDED
        when {
            // Closing the activity ends the search screen with no other cleanup here.
            clickId == 0 -> {
                SearchChatActivity.Companion
                this.activity.finish()
                return coro
            }
            // Shares the submit path with the keyboard search action in
            // `SearchEditorActionListener`.
            clickId == 1 -> {
                SearchChatActivity.Companion
                this.activity.submitSearch()
                return coro
            }
            clickId == 2 -> {
                var text = activity.binding.hintText.text.toString()
                // An empty hint is skipped, so nothing is copied and no toast appears.
                if (text.isNotEmpty()) {
                    ClipboardUtil.copy(activity, text)
                    val msg = StringTable.get(-3656696465045948797L)
                    val context = AppContextHolder.context
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
                return coro
            }
            else -> {
                // Clear the saved search keywords
                val history = UserSession.cache
                // Stores an empty list in the session cache, so the next `load()` starts its
                // history with only the new query.
                history.saveTags(emptyList())
                SearchChatActivity.Companion
                // The views are cleared after the cache so the screen matches the stored list.
                this.activity.clearTagViews()
                return coro
            }
        }
    }
}
