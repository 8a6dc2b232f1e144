package subtitles

/** Stand-in for one encoded cue sample of media3's SubtitleExtractor. */
class CueSample(@JvmField val timeUs: Long, @JvmField val data: ByteArray)
