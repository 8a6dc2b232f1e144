/*
 * Suspends until the logout request, sent with the session token, returns.
 */
package app.mine

import app.api.UserSession

suspend fun logoutCoroutine() {
    // Sends logout only; no local session state is cleared here.
    UserSession.apiService().logout(UserSession.token()).await()
}
