package decoding

import media.MediaInfo

/** Stand-in for media3's PlaybackInfo: its status and that status's media info. */
class PlaybackSnapshot(@JvmField val status: Status) {
    /** The snapshot's status. */
    class Status(@JvmField val mediaInfo: MediaInfo?)
}
