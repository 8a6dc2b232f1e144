/*
 * Exposes surface, renderedFirstFrame and the dispatcher's handler as public mutable fields; the
 * dispatcher is made once with the renderer and its handler starts null.
 */
package video

import android.os.Handler

/** Stand-in for the video renderer PlayerRenderer reads: its surface, event dispatcher and counters. */
class VideoRenderer {
    @JvmField
    var surface: Any? = null

    @JvmField
    val eventDispatcher = EventDispatcher()

    @JvmField
    var renderedFirstFrame = false

    fun updateDroppedBufferCounters(droppedInputBufferCount: Int, droppedDecoderBufferCount: Int) {}

    /** Posts the renderer's events on [handler]. */
    class EventDispatcher {
        @JvmField
        var handler: Handler? = null
    }
}
