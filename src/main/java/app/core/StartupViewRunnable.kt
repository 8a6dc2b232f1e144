package app.core

import android.view.View
import app.api.UserSession
import app.course.ClickActionHandler
import com.taldatra.lianyu.App
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.ui.keyboard.FloatingWindowService
import app.network.util.ViewBinder

class StartupViewRunnable(
    val activity: MainActivity,
    val mode: Int
) : Runnable {

    companion object {
        /** Shows the guide panel and wires up its images. */
        const val MODE_START_GUIDE = 0
    }

    override fun run() {
        // Any mode other than MODE_START_GUIDE skips the panel and goes to the floating-window
        // check.
        if (mode == MODE_START_GUIDE) {
            activity.binding.panel.visibility = View.VISIBLE
            // Listeners are attached only in guide mode, after the panel becomes visible.
            ViewBinder.setOnClick(activity.binding.firstImage, GuideImageClickHandler.INSTANCE)
            ViewBinder.setOnClick(activity.binding.secondImage, ClickActionHandler(11, activity))
        } else {
            // Start the floating window only when the flag is unset and the session check passes
            if (!App.privacyAgreed && UserSession.isLoggedIn()) {
                FloatingWindowService.start(activity)
            }
        }
    }

}
