/*
 * Each renderer owns one event dispatcher. The dispatcher's handler starts null until a caller
 * assigns one.
 */
package audio

import android.os.Handler

/** Stand-in for the audio renderer PlayerRenderer reads: its event dispatcher. */
class AudioRenderer {
    @JvmField
    val eventDispatcher = EventDispatcher()

    /** Posts the renderer's events on [handler]. */
    class EventDispatcher {
        @JvmField
        var handler: Handler? = null
    }
}
