/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 runs DismissRestartAction in a
 * guarded coroutine on the activity's lifecycle scope. Any other kind reads target as a shared
 * last-click time and extra as a callback, and drops clicks that come too quickly. The types of
 * target and extra must match kind, or the casts throw.
 */
package app.mine

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.ConfirmDialog
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import kotlin.jvm.internal.Ref
import app.network.util.launchGuarded

class ThrottledClickListener : View.OnClickListener {
    val kind: Int
    val target: Any?
    val extra: Any?

    constructor(
        kind: Int,
        target: Any?,
        extra: Any?
    ) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    override fun onClick(view: View?) {
        when (kind) {
            // kind 0: dismiss the confirm dialog and restart; otherwise a debounced click
            0 -> {
                val activity = target as CommonSettingActivity
                val dialog = extra as ConfirmDialog
                val handler = null
                activity.lifecycleScope.launchGuarded(handler) {
                    DismissRestartAction(activity, dialog).run()
                }
            }

            else -> {
                // If several listeners are given the same LongRef, they share one timestamp and
                // throttle one another.
                val lastClickTime = target as Ref.LongRef
                val listener = extra as (View) -> Unit
                val now = System.currentTimeMillis()
                // For example, with the last click at 1000, a click at 1400 gives 400 and is
                // ignored, while a click at 1600 gives 600, runs the callback and stores 1600. A
                // gap of exactly 500 is also ignored.
                if (now - lastClickTime.element > 500) {
                    lastClickTime.element = now
                    listener(view!!)
                }
            }
        }
    }
}
