/*
 * Suspends on the session API's store-category request and returns the awaited response unchanged.
 */
package app.chat

import app.api.UserSession
import com.bumptech.glide.load.data.StoreCategoryRsp
import kotlinx.coroutines.Deferred

suspend fun fetchStoreCategory(): StoreCategoryRsp {
    val deferred: Deferred<StoreCategoryRsp> = UserSession.getApi().getStoreCategories()
    var response = deferred.await()
    return response
}
