package app.mine

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.api.UserSession
import keyboard.KeyboardStatusChecker
import app.network.util.launchGuarded
import strings.StringTable
import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.App
import com.taldatra.lianyu.ui.keyboard.FloatingWindowService
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep1Activity
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep2Activity
import com.taldatra.lianyu.ui.login.LoginActivity

/* stepIndex 0 flips the switch; any other value toggles the floating window. */
class KeyboardToggleClick(
        private val host: UserProfileFragment,
        private val stepIndex: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (stepIndex) {
            // Login is checked before flipping, so a logged-out tap leaves the switch unchanged.
            0 -> {
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(view.context)
                    return
                }
                host.binding!!.switchView.isOn = !host.binding!!.switchView.isOn
                // State is read after the flip: 1 means now on, 2 means now off.
                val state = if (host.binding!!.switchView.isOn) 1 else 2
                // Result handling is in SexSwitchCoroutine, which receives the new state.
                host.lifecycleScope.launchGuarded {
                    SexSwitchCoroutine(host, state).show()
                }
            }
            else -> {
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(view.context)
                    return
                }
                // Setup checks run in order (keyboard enabled, then the overlay permission the bubble
                // needs); each failure opens its guide screen and stops.
                if (!KeyboardStatusChecker.isKeyboardEnabled(view.context)) {
                    view.context.startActivity(Intent(view.context, GuideKeyboardStep1Activity::class.java))
                    return
                }
                if (!Settings.canDrawOverlays(view.context)) {
                    view.context.startActivity(Intent(view.context, GuideKeyboardStep2Activity::class.java))
                    return
                }
                // A busy floating window ignores the tap rather than queuing it (the service clears
                // App.debugEnabled when it starts).
                if (App.debugEnabled) return
                // App.privacyAgreed selects the branch: true disables and stops the service, false
                // enables and starts it.
                if (App.privacyAgreed) {
                    UserSession.setFloatingEnabled(false)
                    host.binding!!.statusText.text = StringTable.decode(-3656707589011245437L)
                    // the decoded value is not used
                    StringTable.decode(-3656726216284408189L)
                    view.context.stopService(Intent(view.context, FloatingWindowService::class.java))
                } else {
                    UserSession.setFloatingEnabled(true)
                    host.binding!!.statusText.text = StringTable.decode(-3656707670615624061L)
                    FloatingWindowService.start(view.context)
                }
            }
        }
    }
}
