package app.mine

import app.api.UserSession

suspend fun SexDialog.fetchUserInfoCoroutine() {
    val response = UserSession.apiService().getUserInfo(UserSession.token()).await()
    // Saved only after await returns, replacing the stored user.
    UserSession.saveUser(response.user)
}
