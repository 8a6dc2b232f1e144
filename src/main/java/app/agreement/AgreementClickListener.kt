/*
 * Handles the two buttons of the launch agreement prompt. Action 0 closes the launcher. Any other
 * action stores an acceptance flag in the session preferences, starts analytics with this activity
 * and then opens the main screen.
 */
package app.agreement

import android.view.View
import app.core.OaidProvider
import strings.StringTable
import app.api.UserSession
import com.taldatra.lianyu.App
import com.taldatra.lianyu.ui.launch.LauncherActivity

class AgreementClickListener(
    val activity: LauncherActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> {
                val requestCodeDefault = LauncherActivity.REQUEST_CODE_DEFAULT
                this.activity.finish()
            }
            else -> {
                val requestCodeDefault = LauncherActivity.REQUEST_CODE_DEFAULT
                val prefs = UserSession.instance.prefs
                val editor = prefs.edit()
                val s = StringTable.getString(-3656749052625521021L)
                // apply() writes the flag in the background, and execution carries on to the
                // analytics and navigation steps without waiting for it.
                editor.putBoolean(s, true).apply()
                val provider = App.appContext
                // Analytics is started only on this branch, after the flag has been stored.
                OaidProvider.initAnalytics(this.activity, PurchaseClickListener.INSTANCE)
                this.activity.navigateToMain()
            }
        }
    }
}
