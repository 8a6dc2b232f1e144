/*
 * Click and size helpers shared by the screens. Every click variant ends in one setOnClickListener
 * call, so it replaces any listener the view already had. dp scales by the system display density
 * and adds 0.5 before truncating: at density 2.75, dp(10) is 27.5 + 0.5 = 28.0, giving 28.
 */
package app.network.util

import android.content.res.Resources
import android.view.View

/** View helpers the screens share: click binding and dp-to-pixel conversion. */
object ViewBinder {

    /** Runs [action] with the clicked view on each click of [view]. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) {
        view.setOnClickListener { action(it) }
    }

    /** Same as [setOnClick]; the other name callers use. */
    @JvmStatic
    fun bind(view: View, action: (View) -> Any?) = setOnClick(view, action)

    /**
     * For callers that already hold a listener object.
     */
    @JvmStatic
    fun bind(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)

    /** Runs [action] (a click handler of any result type) with the clicked view on each click. */
    @JvmStatic
    fun bindClick(view: View, action: (View) -> Any?) = view.setOnClickListener { action(it) }

    /** [value] dp in pixels, rounded, at the display's density. */
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/** `view.bindClick(action)`: [ViewBinder.bindClick] as an extension. */
fun View.bindClick(action: (View) -> Any?) = ViewBinder.bindClick(this, action)
