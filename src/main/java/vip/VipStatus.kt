/*
 * loadVipInfo awaits the refresh, then reads the session again, so isVip changes only after the
 * reload ends.
 */
package vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.UserSession
import app.vip.FetchUserInfoLambda

/** The VIP screens' view model: whether the signed-in user is a member, refreshed from /user/info. */
class VipStatus : ViewModel() {
    /**
     * Seeded from the session when the view model is made.
     */
    val isVip = MutableLiveData(UserSession.isVip())

    /** Refreshes the membership and publishes it. */
    suspend fun loadVipInfo() {
        refresh()
        // LiveData.setValue needs the main thread, so loadVipInfo must resume there.
        isVip.value = UserSession.isVip()
    }

    companion object {
        /** Reloads the signed-in user (/user/info) and saves it, so the session's VIP state is current. */
        suspend fun refresh() {
            if (UserSession.isLoggedIn()) FetchUserInfoLambda().invoke()
        }
    }
}
