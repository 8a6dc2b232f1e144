package media

/** Stand-in for media3's MediaMetadata. */
class MediaInfo
