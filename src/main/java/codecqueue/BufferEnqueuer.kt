/*
 * Covers a codec input queue's start, flush and shutdown, the submission of plain or encrypted
 * buffers by index, and parameter updates.
 */
package codecqueue

import android.os.Bundle
import drm.BufferCryptoInfo

/** Stand-in for the codec's input-buffer enqueuer. */
interface BufferEnqueuer {
    fun start()
    fun flush()
    fun shutdown()
    fun queueInputBuffer(index: Int, size: Int, flags: Long, code: Int)
    fun queueSecureInputBuffer(index: Int, size: BufferCryptoInfo, flags: Long, code: Int)
    fun setParameters(bundle: Bundle)
}
