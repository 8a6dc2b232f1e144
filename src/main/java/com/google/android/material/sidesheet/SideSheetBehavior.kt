/*
 * The sheet view is held weakly, so viewRef can yield null once the view is gone. settledState
 * changes only through startSettling, while state is a plain field any caller may write, so the
 * two values can differ.
 */
package com.google.android.material.sidesheet

import android.view.View
import java.lang.ref.WeakReference

/** Stand-in for Material's side-sheet behavior (not in Material 1.4.0): the sheet view and its settle call. */
open class SideSheetBehavior<V : View> {
    /** The sheet's view, once laid out. */
    @JvmField
    var viewRef: WeakReference<V?> = WeakReference(null)

    /** Moves the sheet's view to a state; a stand-in that only records the state. */
    var settledState: Int = 0
        private set

    fun startSettling(view: View, state: Int, animate: Boolean) {
        settledState = state
    }

    /** The sheet's drag helper, while one is attached. */
    @JvmField
    var viewDragHelper: androidx.customview.widget.ViewDragHelper? = null

    /** The sheet's state (2 = settling). */
    @JvmField
    var state: Int = 0

    /** Moves the sheet to its settled place; a stand-in that records nothing more. */
    fun completeSettling(view: View) {}
}
