/*
 * checkNotNull returns a present value unchanged and throws IllegalStateException, with no
 * message, on null.
 */
package util

import android.util.Log

/** Media helpers: error logging and a null check. */
object MediaUtil {
    @JvmStatic
    fun logError(message: String, error: Throwable) {
        Log.e("Media", message, error)
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw IllegalStateException()
}
