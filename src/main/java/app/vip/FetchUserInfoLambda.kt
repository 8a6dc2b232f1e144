/*
 * Fetches the current user's info by user id and stores the returned user through UserSession.
 */
package app.vip

import app.api.UserSession

class FetchUserInfoLambda {
    suspend fun invoke() {
        val result = UserSession.api().getUserInfo(UserSession.userId()).await()
        UserSession.preferences().apply { UserSession.saveUser(result.user) }
    }
}
