package app.chat

import app.api.UserSession as NetworkUtil
import com.bumptech.glide.load.data.StoreCategoryRsp
import kotlinx.coroutines.Deferred

/**
 * Suspends until the request completes and returns the whole response unchanged.
 */
suspend fun fetchStoreCategory(): StoreCategoryRsp {
    val deferred: Deferred<StoreCategoryRsp> = NetworkUtil.getApi().getStoreCategories()
    var response = deferred.await()
    return response
}
