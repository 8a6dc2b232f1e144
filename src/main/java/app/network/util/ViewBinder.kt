package app.network.util

import android.content.res.Resources
import android.view.View

/** View helpers the screens share: click binding and dp-to-pixel conversion. */
object ViewBinder {

    /** Runs [action] with the clicked view on each click of [view]. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    /** [value] dp in pixels, rounded, at the display's density. */
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
