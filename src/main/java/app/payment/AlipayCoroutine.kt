/*
 * Requests an Alipay payment signature on the IO dispatcher, using the session's API service and
 * token, and returns the pay string from the response.
 */
package app.payment

import app.api.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 使用 Kotlin 协程进行 Alipay 支付签名请求
suspend fun alipayCoroutine(amount: Double, orderId: String, desc: String): String = withContext(Dispatchers.IO) {
    val service = UserSession.apiService()
    val token = UserSession.token()
    val deferred = service.createAlipaySign(token, amount, orderId, desc)
    val rsp = deferred.await()
    rsp.pay
}
