package app.payment

import app.api.UserSession
import com.taldatra.lianyu.App
import strings.StringDecoder

// 使用 Kotlin 协程进行配置拉取请求
suspend fun configFetchCoroutine(appChannel: String, appKey: String, stage: String) {
    val service = UserSession.apiService()
    val context = App.appContext
    val channel = App.channel
    val deferred = service.fetchConfig(appChannel, StringDecoder.decode(-3656755203018688893L), appKey, StringDecoder.decode(-3656755215903590781L), stage, context, channel)
    // Suspends until the fetch completes; the response is discarded, so only a thrown failure
    // reaches the caller.
    deferred.await()
}
