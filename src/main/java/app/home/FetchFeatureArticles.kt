package app.home

import app.api.UserSession
import com.bumptech.glide.load.data.FeatureArticleRsp

suspend fun fetchFeatureArticles(): FeatureArticleRsp {
    // The arguments are fixed, so every call sends page 0 and limit 10.
    val result = UserSession.apiService().getFeaturedArticles(
        0,
        10,
    )
    return result.await()
}
