/*
 * Fetches the current session user's info by suspending on the session's API call.
 */
package app.mine

import app.api.UserSession
import com.bumptech.glide.load.data.UserInfoRsp

class FetchUserInfo {
    suspend fun fetch(): UserInfoRsp {
        // The request is keyed by the session's user id, and the call suspends until await
        // returns.
        return UserSession.apiService()
            .getUserInfo(UserSession.userId())
            .await()
    }
}
