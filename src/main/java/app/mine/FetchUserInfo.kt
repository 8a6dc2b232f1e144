package app.mine

import app.api.UserSession as NetworkUtil
import com.bumptech.glide.load.data.UserInfoRsp

class FetchUserInfo {
    /**
     * Suspends until the user-info request for the session user completes.
     */
    suspend fun fetch(): UserInfoRsp {
        return NetworkUtil.UserSession.apiService()
            .getUserInfo(NetworkUtil.UserSession.userId())
            .await()
    }
}
