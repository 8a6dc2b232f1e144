/*
 * Turns an action code into a click handler for the launcher screen. Codes 0 and 2 show and hide
 * the binding's layout. Code 3 marks the tab guide as read and opens Main. Codes 1 and 4, and
 * every other code, open a page through the UserDealActivity navigator, using a URL from the
 * string table. Every branch returns CoroutineResult.COROUTINE_SUSPENDED.
 */
package app.agreement

import android.view.View
import android.widget.LinearLayout
import strings.StringTable
import app.result.CoroutineResult
import app.api.UserSession
import com.taldatra.lianyu.ui.launch.LauncherActivity
import com.taldatra.lianyu.ui.launch.UserDealActivity
import kotlin.jvm.internal.Lambda

/**
 * Each instance serves one action. The arity of 1 given to Lambda matches the single View
 * parameter of invoke.
 */
class LauncherClickLambda(
    val activity: LauncherActivity,
    val action: Int,
) : Lambda<Any?>(1), Function1<View, Any?> {
    override fun invoke(view: View): Any? {
        when (this.action) {
            0 -> {
                val binding = this.activity.binding
                // The layout is cast to LinearLayout, so a layout of any other view type would
                // throw ClassCastException.
                val layout = binding.layout
                (layout as LinearLayout).setVisibility(View.VISIBLE)
                return CoroutineResult.COROUTINE_SUSPENDED
            }

            1 -> {
                val navigator = UserDealActivity.navigator
                val url = StringTable.getString(-3656694064159230333L)
                navigator.navigate(this.activity, url)
                return CoroutineResult.COROUTINE_SUSPENDED
            }

            2 -> {
                val binding = this.activity.binding
                val layout = binding.layout
                (layout as LinearLayout).setVisibility(View.GONE)
                return CoroutineResult.COROUTINE_SUSPENDED
            }

            3 -> {
                val launcherActivity: LauncherActivity = this.activity
                val requestCodeDefault = LauncherActivity.REQUEST_CODE_DEFAULT
                // Going on from the tab guide marks it read, so later launches go straight to Main.
                UserSession.setReadSwipeTabList()
                launcherActivity.navigateToMain()
                return CoroutineResult.COROUTINE_SUSPENDED
            }

            4 -> {
                val navigator = UserDealActivity.navigator
                val url = StringTable.getString(-3656685774872349053L)
                navigator.navigate(this.activity, url)
                return CoroutineResult.COROUTINE_SUSPENDED
            }

            else -> {
                // Any code outside 0 to 4 ends up here. For example, 5 or -1 opens this third
                // page.
                val navigator = UserDealActivity.navigator
                val url = StringTable.getString(-3656687501449202045L)
                navigator.navigate(this.activity, url)
                return CoroutineResult.COROUTINE_SUSPENDED
            }
        }
    }
}
