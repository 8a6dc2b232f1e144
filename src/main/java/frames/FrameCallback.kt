/*
 * A single notification with no arguments, for reacting to the first rendered frame.
 */
package frames

/** Stand-in for the video renderer's first-frame callback. */
interface FrameCallback {
    fun notifyRenderedFirstFrame()
}
