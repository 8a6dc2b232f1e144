package app.payment

import app.api.UserSession
import com.taldatra.lianyu.App
import strings.StringTable as StringDecoder

// 使用 Kotlin 协程进行配置拉取请求
suspend fun configFetchCoroutine(appChannel: String, appKey: String, stage: String) {
    val service = UserSession.apiService()
    val context = App.appContext
    val channel = App.channel
    // /juliang/report; no OAID is known here, and Retrofit leaves a null field out of the form.
    val deferred = service.reportEvent(appChannel, StringDecoder.decode(-3656755203018688893L), appKey, StringDecoder.decode(-3656755215903590781L), stage, null, channel)
    // Suspends until the fetch completes; the response is discarded, so only a thrown failure
    // reaches the caller.
    deferred.await()
}
