/*
 * Reports uncaught coroutine failures: each throwable is passed, with the fixed message, to
 * ShowErrorTask for the given activity.
 */
package app.chat

import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ChatExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    @JvmField val activity: SimulateChatActivity,
    @JvmField val message: String
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        // lifecycleScope runs on the main dispatcher and is cancelled with the activity, so the
        // error shows on the UI thread.
        activity.lifecycleScope.launch {
            ShowErrorTask(e, activity, message).show()
        }
    }
}
