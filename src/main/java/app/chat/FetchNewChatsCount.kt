package app.chat

import app.api.UserSession as NetworkUtil
import com.bumptech.glide.load.data.NewChatsCountRsp
import kotlinx.coroutines.Deferred

/**
 * Suspends until the request completes and returns only the count field.
 */
suspend fun fetchNewChatsCount(): Int {
    val deferred: Deferred<NewChatsCountRsp> = NetworkUtil.getApi().getTodayNewChatsCount()
    var response = deferred.await()
    return response.count
}
