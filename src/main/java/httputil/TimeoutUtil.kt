/*
 * Converts 30 of the unit to milliseconds, so SECONDS gives 30000 and MILLISECONDS gives 30.
 */
package httputil

import java.util.concurrent.TimeUnit

object TimeoutUtil {
    /** The app's network timeout, 30 of [unit], in milliseconds. */
    @JvmStatic
    fun timeout(unit: TimeUnit): Int = unit.toMillis(30).toInt()
}
