package app.mine

import app.api.UserSession
import app.mine.MineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MineViewModel.syncNotifyCoroutine(checkId: Int) {
    UserSession.apiService().setSex(
        UserSession.token(),
        checkId,
    ).await()
    // Runs only after setSex completes, so the refetched user reflects checkId.
    withContext(Dispatchers.IO) {
        fetchUserInfoCoroutine()
    }
    // Cleared before emitting, so subscribers see the emptied store.
    UserSession.cache.saveList(emptyList())
    UserSession.syncEvents.emit(checkId)
}
