/*
 * Runs one Alipay payment for an amount, user and package. It calls PaymentLauncher.startPayment,
 * builds an order string on the IO dispatcher and pays through PayTask. It then hands the parsed
 * result to launcherFinishCoroutine and calls startPayment again when the status matches a fixed
 * lookup value.
 */
package app.agreement

import androidx.lifecycle.lifecycleScope
import strings.StringTable as StringLookup
import app.payment.alipayCoroutine
import app.payment.ParamMap
import app.payment.PaymentLauncher
import com.alipay.sdk.app.PayTask
import com.taldatra.lianyu.ui.launch.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayCoroutine(
    private val amount: Double,
    private val userId: String,
    private val packageId: String,
    private val activity: LauncherActivity
) {
    suspend fun invoke() {
        PaymentLauncher.startPayment(
            StringLookup.getById(-3656690082724546941L),
            StringLookup.getById(-3656690138559121789L),
            amount.toString()
        )
        
        // 在IO线程获取订单字符串
        val orderInfo = withContext(Dispatchers.IO) {
            // The order string is built off the calling thread, and invoke resumes on its original
            // dispatcher with the result.
            alipayCoroutine(amount, userId, packageId)
        }
        val alipay = PayTask(activity)
        // The true flag asks the SDK to show its loading UI; the result is a map of the reply's
        // fields.
        val result = alipay.payV2(orderInfo, true)
        val payResult = ParamMap(result)
        
        // Finishing runs in its own coroutine, so the status check below does not wait for it.
        activity.lifecycleScope.launch {
            launcherFinishCoroutine(payResult, activity)
        }
        
        val resultStatus = payResult.status
        if (resultStatus == StringLookup.getById(-3656690202983631229L)) {
            PaymentLauncher.startPayment(
                StringLookup.getById(-3656690224458467709L),
                StringLookup.getById(-3656690271703107965L),
                amount.toString()
            )
        }
    }
}
