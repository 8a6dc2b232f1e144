/*
 * Suspends until the session API's secondary-category request completes, returning the response
 * unchanged.
 */
package app.chat

import app.api.UserSession
import com.bumptech.glide.load.data.CategoryRsp
import kotlinx.coroutines.Deferred

suspend fun fetchCategory(): CategoryRsp {
    val deferred: Deferred<CategoryRsp> = UserSession.getApi().getSecondaryCategories()
    val response = deferred.await()
    return response
}
