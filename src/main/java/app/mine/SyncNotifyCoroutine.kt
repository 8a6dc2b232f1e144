package app.mine

import app.api.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SexDialog.syncNotifyCoroutine(checkId: Int) {
    UserSession.apiService().setSex(
        token = UserSession.token(),
        sex = checkId,
    ).await()
    // Runs only after setSex completes, so the refetched user reflects checkId.
    withContext(Dispatchers.IO) {
        fetchUserInfoCoroutine()
    }
    // Cleared before emitting, so subscribers see the emptied store.
    UserSession.itemStore().setItems(emptyList())
    UserSession.syncEvents.emit(checkId)
}
