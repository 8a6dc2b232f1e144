package com.taldatra.lianyu

import app.api.UserSession
import backend.BackendServer
import kotlinx.coroutines.runBlocking

/** Logs [phone] in through the app's API against the backend stand-in and saves the user as login does. */
fun testLogin(backend: BackendServer, phone: String = "13800000001") = runBlocking {
    UserSession.apiService.sendSmsCode(phone).await()
    UserSession.saveUser(UserSession.apiService.loginByPhone(phone, backend.lastCode(phone)).await().user)
}
