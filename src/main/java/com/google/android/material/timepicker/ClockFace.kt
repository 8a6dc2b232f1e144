/*
 * redraw does nothing unless a subclass overrides it.
 */
package com.google.android.material.timepicker

/** Stand-in for Material's clock face (not in Material 1.4.0 as named): the redraw UiTaskRunnable posts. */
open class ClockFace {
    open fun redraw() {}
}
