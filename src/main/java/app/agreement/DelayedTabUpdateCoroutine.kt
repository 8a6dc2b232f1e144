/*
 * Waits two seconds, then either shows the launcher's tab group or navigates to the main screen,
 * depending on the user session.
 */
package app.agreement

import android.view.View
import androidx.constraintlayout.widget.Group
import app.api.UserSession
import com.taldatra.lianyu.ui.launch.LauncherActivity
import kotlinx.coroutines.delay

class DelayedTabUpdateCoroutine(private val activity: LauncherActivity) {

    suspend fun invoke() {
        // 延迟2秒
        delay(2000)
        // 已登录且未读过时显示标签组，否则进入主页
        val isLoggedIn = UserSession.isLoggedIn()
        // The tab group shows only when the user is logged in and the swipe tab list is unread;
        // any other case, including logged out, navigates to main.
        if (isLoggedIn && !UserSession.hasReadSwipeTabList()) {
            (activity.binding.llTab as Group).visibility = View.VISIBLE
            activity.binding.ivHome.isSelected = true
            activity.binding.ivHome2.isSelected = false
        } else {
            activity.navigateToMain()
        }
    }
}
