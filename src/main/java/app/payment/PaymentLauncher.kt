package app.payment

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PaymentLauncher {
    /** The WeChat Pay order for a benefit (/pay/wechat): the fields the pay request needs. */
    suspend fun requestWechatPayDetail(amount: Double, subject: String, productId: String) =
        wechatPayCoroutine(amount, subject, productId)

    @JvmStatic
    fun startPayment(appChannel: String, appKey: String, stage: String) {
        // Each call makes a new IO scope; exceptions reach the empty handler and are dropped,
        // never the caller.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ ->
        }) {
            // 在 IO 协程中执行配置拉取
            configFetchCoroutine(appChannel, appKey, stage)
        }
    }
}
