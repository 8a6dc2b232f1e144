/*
 * Runs one of four actions chosen by type, using argument as the value and data as the object to
 * act on; data must match the type or the cast throws. Type 0 turns a focus-change code into a
 * controller state and, when a sub is present, a dispatch. Type 1 forwards a progress value, type
 * 2 settles a side sheet to a position, and any other type selects a tab.
 */
package app.ui.focus

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import com.taldatra.lianyu.MainActivity
import progress.ProgressListener
import util.LogHelper

class FocusChangeTask(
    @JvmField val argument: Int,
    @JvmField val type: Int,
    @JvmField val data: Any?
) : Runnable {

    // type: 0 = audio focus change, 1 = progress update, 2 = side sheet settle, else = tab selection
    override fun run() {
        val arg = argument
        val target = data
        when (type) {
            0 -> {
                val holder = target as FocusHolder
                val controller = holder.controller
                controller.javaClass
                // Code -3 only sets state 4, while -2 first dispatches to the sub and then sets
                // state 3.
                when (arg) {
                    -3, -2 -> {
                        when (arg) {
                            -2 -> {
                                val sub = controller.sub
                                if (sub != null) {
                                    sub.dispatcher.dispatch(0, 1, sub.dispatcher.token())
                                }
                                controller.setFocusState(3)
                            }
                            else -> {
                                controller.setFocusState(4)
                            }
                        }
                    }
                    -1 -> {
                        // For -1 the sub is dispatched before resetFocus, and state 1 is set last.
                        val sub = controller.sub
                        if (sub != null) {
                            sub.dispatcher.dispatch(-1, 2, sub.dispatcher.token())
                        }
                        controller.resetFocus()
                        controller.setFocusState(1)
                    }
                    // For 1 the order is reversed: state 2 is set before the sub is dispatched.
                    1 -> {
                        controller.setFocusState(2)
                        val sub = controller.sub
                        if (sub != null) {
                            sub.dispatcher.dispatch(1, 1, sub.dispatcher.token())
                        }
                    }
                    else -> {
                        // Any other code is only passed to the log helper, and the controller is
                        // left unchanged.
                        LogHelper.checkFocusType(arg, "Unknown focus change type: ")
                    }
                }
            }
            1 -> {
                (target as ProgressListener).onProgress(arg)
            }
            2 -> {
                // The behavior holds its view through a reference that can come back null; in that
                // case no settling happens.
                val view = (target as SideSheetBehavior<*>).viewRef.get() as View?
                if (view != null) {
                    target.startSettling(view, arg, false)
                }
            }
            else -> {
                val tabPosition = MainActivity.DEFAULT_TAB_POSITION
                val activity = target as MainActivity
                activity.selectTab(arg)
            }
        }
    }
}
