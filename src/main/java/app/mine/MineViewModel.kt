/*
 * Gives the Mine screens suspend entry points. logout and updateName hand off to coroutine
 * helpers. getMemberInfo fetches the user on the IO dispatcher, saves it to UserSession, then
 * calls onSuccess.
 */
package app.mine

import androidx.lifecycle.ViewModel
import app.api.UserSession
import com.bumptech.glide.load.data.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The Mine screens' view model: profile, name, sex and sign-out calls. */
class MineViewModel : ViewModel() {

    /** Signs the session user out on the server (`/user/logout`); the status code is the caller's. */
    suspend fun logout(status: Int) {
        logoutCoroutine()
    }

    /** Saves [text] as the user's nickname (`/user/updateName`). */
    suspend fun updateName(key: String?, text: String) {
        updateNameCoroutine(text)
    }

    /** Loads `/user/info`, stores the user and hands it to [onSuccess]; a failure goes to [onError]. */
    suspend fun getMemberInfo(onSuccess: (UserInfo) -> Unit, onError: (Throwable) -> Unit = {}) {
        // Any exception from the fetch goes to onError and returns at once, so UserSession keeps
        // its earlier user and onSuccess is skipped.
        val user = try {
            withContext(Dispatchers.IO) { FetchUserInfo().fetch() }.user
        } catch (e: Exception) {
            onError(e)
            return
        }
        UserSession.saveUser(user)
        onSuccess(user)
    }
}
