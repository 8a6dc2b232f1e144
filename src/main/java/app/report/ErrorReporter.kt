/*
 * recordError takes a monitor and an error and has no effect.
 */
package app.report

/** Stand-in for the SDK's error reporter. */
object ErrorReporter {
    @JvmStatic
    fun recordError(monitor: Any?, error: Throwable) {}
}
