/*
 * Declares one call that asks the listener to reset its renderer.
 */
package playback

/** Stand-in for the player's renderer listener. */
interface PlaybackListener {
    fun resetRenderer()
}
