package com.google.android.material.timepicker

/** Stand-in for Material's clock face (renamed; not in Material 1.4.0 as named): the redraw UiTaskRunnable posts. */
open class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    open fun Wwwwwwwwwwwwwwwwwwwwwww() {}
}
