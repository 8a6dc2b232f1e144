/*
 * Touches only FLAG_FULLSCREEN: addFlags and clearFlags leave other window flags alone, and
 * repeating a call changes nothing.
 */
package ui

import android.view.Window
import android.view.WindowManager

/** Window helpers: turns a window's fullscreen flag on or off. */
object WindowHelper {
    @JvmStatic
    fun setFullScreen(window: Window, fullScreen: Boolean) {
        if (fullScreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
