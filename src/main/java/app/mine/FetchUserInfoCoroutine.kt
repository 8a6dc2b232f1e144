/*
 * Fetches the session user's info, then saves the returned user into the session.
 */
package app.mine

import app.api.UserSession
import app.mine.MineViewModel

suspend fun MineViewModel.fetchUserInfoCoroutine() {
    val response = UserSession.apiService().getUserInfo(UserSession.userId()).await()
    UserSession.saveUser(response.user)
}
