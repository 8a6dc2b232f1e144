/*
 * The thrown IllegalStateException carries no message, so callers see only the stack trace.
 */
package util

/** Stand-in for media3's Assertions: checkState throws IllegalStateException when false. */
object Checks {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
