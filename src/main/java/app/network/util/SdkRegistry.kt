/*
 * Process-wide string map: register stores a status under its own text, put stores a value under a
 * non-null key and ignores null keys; a repeated key overwrites.
 */
package app.network.util

import android.content.Context

/** The SDK's registered statuses and resolved service values, kept for this process. */
object SdkRegistry {
    private val values = HashMap<String, String?>()

    @JvmStatic
    fun register(context: Context, status: String) {
        values[status] = status
    }

    @JvmStatic
    fun put(context: Context, key: String?, value: String?) {
        if (key != null) values[key] = value
    }
}
