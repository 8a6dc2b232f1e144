package media

/** Stand-in for media3's playback details an analytics event keeps. */
class PlaybackDetails
