/*
 * Launcher coroutine exception handler that turns an uncaught failure into message toasts by
 * starting ErrorMessageToastCoroutine in the activity's lifecycle scope.
 */
package app.agreement

import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.ui.launch.LauncherActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ErrorMessageHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: LauncherActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException cannot suspend, so the toasts run in a new coroutine, cancelled along
        // with the activity's lifecycle.
        activity.lifecycleScope.launch {
            ErrorMessageToastCoroutine(activity, exception).invoke()
        }
    }
}
