package app.vip

import androidx.lifecycle.lifecycleScope
import app.payment.alipayCoroutine as AlipayCoroutine
import app.payment.ParamMap
import app.payment.PaymentLauncher
import strings.StringTable
import app.vip.checkPaymentStatus as PayResultCoroutine
import kotlinx.coroutines.CoroutineScope
import com.alipay.sdk.app.PayTask
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs an Alipay payment flow: reports the attempt, fetches the order string
 * (on IO), runs the Alipay SDK via [PayTask]'s payV2(), hands the wrapped
 * result to [PayResultCoroutine] in the activity's lifecycle scope, and reports
 * again when the result status matches the expected value.
 */
class PayV2Coroutine(
    private val amount: Double,
    private val orderId: String,
    private val subject: String,
    private val activty: VipPurchaseActivity,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // Reported before the order string is fetched, so the attempt is recorded even when fetching
    // or paying later throws.
    val deciphered1 = StringTable.decode(-3656659068765702525L)
    val deciphered2 = StringTable.decode(-3656659124600277373L)
    // amount.toString() gives Double text, for example 10.0 becomes "10.0", not "10".
    PaymentLauncher.startPayment(deciphered1, deciphered2, amount.toString())
    
    // Fetch the order string off the main thread (IO)
    val orderInfo = withContext(Dispatchers.IO) {
        AlipayCoroutine(amount, orderId, subject)
    }
    
    // Run the Alipay SDK payment and wrap its result
    val result = PayTask(activty).payV2(orderInfo, true)
    val resultMap = ParamMap(result)
    
    // Handle the result in a child coroutine of the activity's lifecycle scope
    activty.lifecycleScope.launch {
        // Not awaited, so the status check below may run before PayResultCoroutine completes.
        PayResultCoroutine(resultMap, activty)
    }
    
    // The second report is sent only for this one status value.
    if (resultMap.status == StringTable.decode(-3656659189024786813L)) {
        val success1 = StringTable.decode(-3656659210499623293L)
        val success2 = StringTable.decode(-3656659257744263549L)
        PaymentLauncher.startPayment(success1, success2, amount.toString())
    }
}
}
