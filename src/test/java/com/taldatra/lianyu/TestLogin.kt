/*
 * Reads the SMS code back from the backend's record instead of a phone, logs in with it, then
 * saves the user after runBlocking returns; JvmOverloads gives Java callers a form without phone.
 */
package com.taldatra.lianyu

import app.api.UserSession
import backend.BackendServer
import com.bumptech.glide.load.data.UserInfo
import kotlinx.coroutines.runBlocking

/** Signs [phone] in through the app's own API against the backend stand-in and saves the user, as the login screen does. */
object TestLogin {
    @JvmStatic
    @JvmOverloads
    fun login(backend: BackendServer, phone: String = "13800000000"): UserInfo = runBlocking {
        UserSession.apiService.sendSmsCode(phone).await()
        UserSession.apiService.loginByPhone(phone, backend.lastCode(phone)).await().user
    }.also { UserSession.saveUser(it) }
}
