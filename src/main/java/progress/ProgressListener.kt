/*
 * Being a fun interface, it lets a Kotlin lambda serve as the listener.
 */
package progress

/** Stand-in for a progress callback: hears a new progress value. */
fun interface ProgressListener {
    fun onProgress(progress: Int)
}
