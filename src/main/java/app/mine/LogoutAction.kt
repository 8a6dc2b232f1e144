package app.mine

import android.content.Intent
import android.widget.Toast
import app.api.UserSession
import app.network.util.AppContextHolder
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringTable

/** Launched as a coroutine block (`launchGuarded(fn = LogoutAction(activity))`); the second argument is unused. */
internal class LogoutAction(
    private val activity: CommonSettingActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val viewModel: MineViewModel by activity.viewModelLazy
        // withContext suspends until logout returns, so the status call always finishes
        // before the session is cleared.
        withContext(Dispatchers.IO) {
            viewModel.logout(status = 2)
        }
        UserSession.clear()
        val exitedMsg = StringTable.StringTable[-3656706996305758589L]
        Toast.makeText(AppContextHolder.context, exitedMsg, Toast.LENGTH_SHORT).show()
        val intent = Intent(activity, MainActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK empties the task, so MainActivity starts alone and Back
            // cannot return here.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
