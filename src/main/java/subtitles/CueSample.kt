package subtitles

/** Stand-in for one encoded cue sample of media3's SubtitleExtractor (renamed). */
class CueSample(@JvmField val timeUs: Long, @JvmField val data: ByteArray)
