/*
 * The rename call that MineViewModel.updateName hands off to; it sends the nickname together with
 * the session token.
 */
package app.mine

import app.api.UserSession

suspend fun updateNameCoroutine(nickname: String) {
    // Suspends until the rename request completes; the result is discarded.
    UserSession.apiService().updateUserName(
        nickname,
        UserSession.token()
    ).await()
}
