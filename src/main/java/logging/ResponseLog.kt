/*
 * Writes each reported response message to the shared tree as a debug entry.
 */
package logging

/** Logs responses that callbacks report, through the shared tree. */
object ResponseLog {
    @JvmStatic
    fun record(message: String?) {
        Logger.getTree().logDebugAt(0, null, message)
    }
}
