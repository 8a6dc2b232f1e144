/*
 * Passes the error to the current thread's uncaught-exception handler. That lookup falls back to
 * the thread's group, so the stack trace is printed only when both are missing.
 */
package hooks

/** Where errors go that no observer can take any more (stand-in for Rx's global error hook). */
object ErrorHooks {
    @JvmStatic
    fun report(error: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, error) ?: error.printStackTrace()
    }
}
