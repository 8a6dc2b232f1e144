/*
 * Two steps make up the flow. onResume schedules the picker 300 ms later unless it has already
 * been shown, and regaining focus once the flag is set finishes the activity. A resume after the
 * picker closed does not schedule it again.
 */
package com.taldatra.lianyu.ui.keyboard

import android.app.Activity
import app.chat.task.UiTaskRunnable

/** The transparent screen the bubble opens: shows the system's input-method picker, then finishes. */
class SwitchImmActivity : Activity() {

    /** Set by UiTaskRunnable kind 1 once the picker is shown. */
    @JvmField
    var inputMethodPickerShown = false

    override fun onResume() {
        super.onResume()
        // The picker needs this window attached and focused, so it is asked for a moment later.
        if (!inputMethodPickerShown) window.decorView.postDelayed(UiTaskRunnable(1, this), 300L)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The picker takes the focus while it shows; getting it back means the picker closed.
        if (hasFocus && inputMethodPickerShown) finish()
    }
}
