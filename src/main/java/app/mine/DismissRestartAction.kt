package app.mine

import android.content.Intent
import app.api.UserSession
import app.ui.ConfirmDialog
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DismissRestartAction(
    private val activity: CommonSettingActivity,
    private val dialog: ConfirmDialog
) {
    suspend fun run() {
        val viewModel: MineViewModel by activity.viewModelLazy
        withContext(Dispatchers.IO) {
            viewModel.logout(status = 2)
        }
        // The dialog closes only after the status call returns. If logout throws, the dialog
        // stays open and the session is kept.
        dialog.dismiss()
        UserSession.clear()
        val intent = Intent(activity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // There is no finish() here; CLEAR_TASK already removes this activity.
        activity.startActivity(intent)
    }
}
