package app.login

import app.api.UserSession as NetworkUtil
import com.bumptech.glide.load.data.UserInfoRsp

/**
 * Suspends until the user info response arrives, then returns it.
 */
suspend fun fetchUserInfo(userId: String, appId: String): UserInfoRsp {
    return NetworkUtil
        .getApi()
        .getUserInfo(userId)
        .await()
}
