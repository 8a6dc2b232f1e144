/*
 * Pairs a dispatcher with a sink error and its kind as a Runnable, and running it does nothing.
 */
package audio

/** Stand-in for the event that reports an audio sink error. */
class SinkErrorEvent(
    @JvmField val dispatcher: AudioRenderer.EventDispatcher,
    @JvmField val error: Exception,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {}
}
