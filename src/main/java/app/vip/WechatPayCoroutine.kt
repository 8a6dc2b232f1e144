/*
 * Runs a WeChat Pay purchase for the VIP activity as a suspend function of a CoroutineScope. It
 * notifies PaymentLauncher, fetches the order's payment parameters on the IO dispatcher, then
 * sends them through WeChatApiHolder and subscribes to the result stream.
 */
package app.vip

import app.agreement.PayResultCallback
import app.callback.ActionCallback
import app.payment.wechatPayCoroutine as requestWechatPayOrder
import app.payment.PaymentLauncher
import app.rx.ResultObserver
import app.scheduler.SchedulerHolder
import strings.StringTable as StringDecoder
import kotlinx.coroutines.CoroutineScope
import app.wxapi.WeChatApiHolder
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WechatPayCoroutine(
    private val amount: Double,
    private val orderId: String,
    private val transactionId: String,
    private val activity: VipPurchaseActivity,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    PaymentLauncher.startPayment(
        StringDecoder.decode(-3656660215521970557L),
        StringDecoder.decode(-3656660271356545405L),
        amount.toString()
    )
    // invoke suspends until the order request returns, so the pay request below always gets the
    // finished result; a thrown exception ends invoke before any request is sent.
    val result = withContext(Dispatchers.IO) { requestWechatPayOrder(amount, orderId, transactionId) }
    // The subscription happens on SchedulerHolder's scheduler, with each emitted value going to
    // PayResultCallback and errors to ActionCallback before ResultObserver.
    WeChatApiHolder.sendPayRequest(
        result.appid,
        result.partnerid,
        result.prepayid,
        result.packageName,
        result.noncestr,
        result.timestamp,
        result.sign
    ) .subscribeOn(SchedulerHolder.scheduler)
        .doOnNext(PayResultCallback(amount, activity, 1))
        .doOnError(ActionCallback(28, activity))
        .subscribe(ResultObserver())
}
}
