/*
 * Carries the dispatcher, the surface and a render time in milliseconds for whoever posts it.
 */
package video

/** Stand-in for the event that reports the first rendered frame on [surface]. */
class FirstFrameEvent(
    @JvmField val dispatcher: VideoRenderer.EventDispatcher,
    @JvmField val surface: Any?,
    @JvmField val renderTimeMs: Long
) : Runnable {
    override fun run() {}
}
