/*
 * Returns a new builder per call, so callers never share one.
 */
package util

/** Starts a StringBuilder with [start] (the events' summaries). */
object TextHelper {
    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
