package app.vip

import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/** Coroutine exception handler for the payment flow: on an uncaught failure it launches [showPayError] in the activity's lifecycle scope. */
class PayExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: VipPurchaseActivity // owner of the lifecycle scope used for reporting
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Toasts need the main thread. lifecycleScope runs on Dispatchers.Main and is cancelled
        // once the activity is destroyed, so no Toast shows then.
        activity.lifecycleScope.launch { showPayError(activity, exception) }
    }
}
