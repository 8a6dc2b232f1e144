package media

/** Stand-in for media3's Format (renamed): its MIME type. */
class MediaFormat(@JvmField val mimeType: String?)
