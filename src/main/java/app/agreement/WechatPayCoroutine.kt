/*
 * Starts a WeChat payment for a LauncherActivity. It calls startPayment with looked-up body and
 * attach strings, then fetches the pay detail off the main thread. It passes that detail's fields
 * to sendPayRequest and sends the result, on the main thread, to PayResultCallback with kind 0.
 */
package app.agreement

import app.payment.PaymentLauncher
import app.wxapi.WeChatApiHolder
import callbacks.ActivityCallback
import com.taldatra.lianyu.ui.launch.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import observers.TerminalObserver
import schedulers.MainSchedulerHolder
import strings.StringTable as StringLookup

suspend fun payWithWechat(
    amount: Double,
    orderNo: String,
    payChannel: String,
    activity: LauncherActivity
) {
    val body = StringLookup.StringTable.lookup(-3656690842933758333L)
    val attach = StringLookup.StringTable.lookup(-3656690898768333181L)

    PaymentLauncher.startPayment(body, attach, amount.toString())

    // Suspends until the IO request returns, so an exception here propagates to the caller and no
    // pay request is sent.
    val detail = withContext(Dispatchers.IO) {
       PaymentLauncher.requestWechatPayDetail(
            amount, orderNo, payChannel
        )
    }

    // Results must be observed on the main thread because the callback shows a toast and
    // navigates.
    WeChatApiHolder.sendPayRequest(
        detail.appid,
        detail.partnerid,
        detail.prepayid,
        detail.packageName,
        detail.noncestr,
        detail.timestamp,
        detail.sign
    )
        .observeOn(MainSchedulerHolder.MAIN_THREAD)
        .doOnNext(PayResultCallback(amount, activity, 0))
        .doOnError(ActivityCallback(10, activity))
        .subscribe(TerminalObserver())
}
