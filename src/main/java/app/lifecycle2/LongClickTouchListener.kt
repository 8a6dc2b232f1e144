/*
 * Separates short taps from long presses: a press schedules a TrackReleaseTask after the system
 * long-press timeout, and a release or cancel clears pending handler work and clicks only while
 * isLongClick is still false.
 */
package app.lifecycle2

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref
import app.audio.release.TrackReleaseTask

class LongClickTouchListener(
    val runnable: RepeatingInvoker,
    val handler: Handler,
    val view: View,
    val isLongClick: Ref.BooleanRef,
    val block: (View) -> Unit,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isLongClick.element = false
                handler.postDelayed(
                    TrackReleaseTask(runnable, handler, v, isLongClick, block),
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
                // Returning true claims the gesture, so the later up and cancel events reach this
                // listener.
                true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                handler.removeCallbacks(runnable)
                // Clears everything queued on this handler, including the TrackReleaseTask that
                // removeCallbacks(runnable) does not match.
                handler.removeCallbacksAndMessages(null)
                if (!isLongClick.element) view.performClick() // 短按
                true
            }

            else -> false
        }
    }
}
