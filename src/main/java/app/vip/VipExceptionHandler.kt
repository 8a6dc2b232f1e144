/*
 * Reports coroutine failures from the VIP purchase screen by printing the stack trace and showing
 * a short toast on that activity.
 */
package app.vip

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import strings.StringTable as StringDecoder
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The key given here becomes this element's context key, so passing CoroutineExceptionHandler.Key
 * lets coroutines find it as their handler.
 */
internal class VipExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val activity: VipPurchaseActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    public override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // Launching on the activity's lifecycleScope shows the toast from that scope rather than
        // the failing context.
        activity.lifecycleScope.launch {
            throwable.printStackTrace()
            Toast.makeText(activity, StringDecoder.decode(-3656661628566210941L), Toast.LENGTH_SHORT).show()
        }
    }
}
