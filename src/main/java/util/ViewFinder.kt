/*
 * Rethrows only VM errors, ThreadDeath and linkage errors; any other throwable returns normally.
 */
package util

/** Rethrows errors no task should swallow (stand-in for Rx's Exceptions.throwIfFatal). */
object ViewFinder {
    @JvmStatic
    fun report(error: Throwable) {
        if (error is VirtualMachineError || error is ThreadDeath || error is LinkageError) throw error
    }
}
