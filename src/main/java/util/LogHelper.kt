/*
 * Appends the type straight after the message with no separator, logged as a warning.
 */
package util

import android.util.Log

/** Stand-in for the player's log helper: logs an unknown audio-focus change. */
object LogHelper {
    @JvmStatic
    fun checkFocusType(type: Int, message: String) {
        Log.w("AudioFocus", message + type)
    }
}
