/*
 * Launcher coroutine exception handler that logs the stack trace and shows a generic toast through
 * ErrorToastCoroutine, instead of the message toasts that ErrorMessageHandler shows.
 */
package app.agreement

import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.ui.launch.LauncherActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LauncherExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: LauncherActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException cannot suspend, so the toast runs in a new coroutine tied to the
        // activity's lifecycle.
        activity.lifecycleScope.launch {
            ErrorToastCoroutine(activity, exception).invoke()
        }
    }
}
