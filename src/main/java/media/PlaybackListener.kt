/*
 * Declares four change callbacks, one for each part of the player. Every argument is nullable, so
 * implementations must handle null.
 */
package media

import playback.PlayerState

/** Stand-in for media3's Player.Listener: the callbacks FragmentDispatchTask queues. */
interface PlaybackListener {
    fun onMediaInfoChanged(info: MediaInfo?)
    fun onSettingsChanged(settings: PlaybackSettings?)
    fun onStateChanged(state: PlayerState?)
    fun onTracksChanged(tracks: TrackListing?)
}
