package dispatch

import player.PlaybackEngine

/** Stand-in for media3's ExoPlayerImpl.ComponentListener: the player it belongs to. */
class CourseStore(@JvmField val listener: Owner) {
    /** The listener's owner. */
    class Owner(@JvmField val player: PlaybackEngine)
}
