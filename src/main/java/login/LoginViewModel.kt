/*
 * Sends the phone number and code through the shared session's API service and suspends until the
 * user info reply arrives.
 */
package login

import androidx.lifecycle.ViewModel
import app.api.UserSession
import com.bumptech.glide.load.data.UserInfoRsp

/** The phone-login screen's view model: signs in with the phone number and SMS code (/login/phone). */
class LoginViewModel : ViewModel() {
    suspend fun requestVerifyCode(phone: String, code: String): UserInfoRsp =
        UserSession.apiService.loginByPhone(phone, code).await()
}
