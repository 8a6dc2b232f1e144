/*
 * Adds one global-layout listener to root. On each layout pass it measures how much of the screen
 * lies below the visible window frame, and acts only when that height differs from the last one
 * seen.
 */
package layout

import android.graphics.Rect
import android.view.View
import app.network.util.ViewBinder

/**
 * Watches a screen's root for the soft keyboard: while it is up, the views [views] returns are
 * lifted by its height; each change is reported to [onChange] as (keyboard hidden, its height).
 */
object LayoutWatcher {
    @JvmStatic
    fun watch(root: View, views: () -> Any?, onChange: (Boolean, Int) -> Unit, minHeightDp: Int) {
        // The listener captures this variable, so it keeps its value between layout passes. It
        // starts at 0, which means no keyboard.
        var keyboardHeight = 0
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            // Less than minHeightDp of covered screen counts as no keyboard (e.g. a navigation bar).
            val covered = (root.rootView.height - frame.bottom).let { if (it < ViewBinder.dp(minHeightDp)) 0 else it }
            if (covered != keyboardHeight) {
                keyboardHeight = covered
                // views() must return an Array of View. For example, a root 2400 px tall whose
                // frame ends at 1600 covers 800 px, so each view's translationY becomes -800.
                for (view in views() as Array<*>) (view as View).translationY = -covered.toFloat()
                onChange(covered == 0, covered)
            }
        }
    }
}
