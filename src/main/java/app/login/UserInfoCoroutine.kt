/*
 * Suspends until the session API's user-info request for userId completes, then returns its
 * response.
 */
package app.login

import app.api.UserSession
import com.bumptech.glide.load.data.UserInfoRsp

suspend fun fetchUserInfo(userId: String, appId: String): UserInfoRsp {
    return UserSession
        .getApi()
        .getUserInfo(userId)
        .await()
}
