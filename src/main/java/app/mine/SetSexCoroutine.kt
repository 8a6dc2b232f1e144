/*
 * Sends sex with the session token, refetches the profile on IO, clears UserSession's cached list
 * and emits sex on syncEvents; a failure at any step stops the later ones.
 */
package app.mine

import app.api.UserSession
import app.mine.MineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MineViewModel.setSexCoroutine(sex: Int) {
    UserSession.apiService().setSex(
        UserSession.token(),
        sex,
    ).await()
    // Runs only after setSex completes, so the refetched user reflects sex.
    withContext(Dispatchers.IO) {
        fetchUserInfoCoroutine()
    }
    // Cleared before emitting, so subscribers see the emptied store.
    UserSession.cache.saveList(emptyList())
    UserSession.syncEvents.emit(sex)
}
