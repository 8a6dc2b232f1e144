package media

/** Stand-in for media3's MediaMetadata (renamed). */
class MediaInfo
