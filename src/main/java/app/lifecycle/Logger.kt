/*
 * Writes debug lines to the Android log under the "Popup" tag.
 */
package app.lifecycle

import android.util.Log

/** Debug log of the popup lifecycle. */
object Logger {
    @JvmStatic
    fun d(message: String) {
        Log.d("Popup", message)
    }
}
