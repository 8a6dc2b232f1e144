package media

/** Stand-in for media3's Format: its MIME type. */
class MediaFormat(@JvmField val mimeType: String?)
