/*
 * Asks the backend to text a login code to a phone number, suspends until the request completes,
 * and returns nothing.
 */
package app.login

import app.api.UserSession

suspend fun requestSmsCode(phone: String) {
    val deferred = UserSession
        .getApi()
        // The login package's one JSON request by a single value: the SMS code request (/sms/sendCode).
        .sendSmsCode(phone)
    // Suspends until the request finishes; the awaited value is discarded.
    deferred.await()
}
