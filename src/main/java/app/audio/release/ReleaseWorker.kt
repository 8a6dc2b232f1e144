/*
 * Global state for releasing audio tracks: a lock, a count of pending releases and an executor
 * that may be null.
 */
package app.audio.release

import java.util.concurrent.ExecutorService

/** Shared state of the audio-track release worker: its lock, pending releases and executor. */
object ReleaseWorker {
    @JvmField
    val lock = Any()

    @JvmField
    var referenceCount = 0

    @JvmField
    var executor: ExecutorService? = null
}
