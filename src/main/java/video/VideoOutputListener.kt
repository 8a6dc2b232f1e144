/*
 * One-method listener with no arguments or result.
 */
package video

/** Stand-in for the video output's refresh listener. */
interface VideoOutputListener {
    fun triggerRefresh()
}
