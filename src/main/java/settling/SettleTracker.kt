/*
 * Binds a side-sheet behavior to its view for subclasses that define settleTo; flagShown starts
 * false and is left to callers to set.
 */
package settling

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior

/** Stand-in for Material's side-sheet settle runnable: the sheet it settles. */
abstract class SettleTracker(@JvmField val behavior: SideSheetBehavior<*>, @JvmField val view: View) {
    @JvmField var flagShown = false
    abstract fun settleTo(view: View)
}
