/*
 * Requests a WeChat Pay order on the IO dispatcher with the session's API service and token, and
 * returns the response's pay detail, which PaymentLauncher.requestWechatPayDetail passes on to its
 * callers.
 */
package app.payment

import app.api.UserSession
import com.bumptech.glide.load.data.WechatPayDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 使用 Kotlin 协程进行 Wechat 支付签名请求
suspend fun wechatPayCoroutine(amount: Double, orderId: String, desc: String): WechatPayDetail = withContext(Dispatchers.IO) {
    val service = UserSession.apiService()
    val token = UserSession.token()
    val deferred = service.createWechatPay(token, amount, orderId, desc)
    val rsp = deferred.await()
    rsp.pay
}
