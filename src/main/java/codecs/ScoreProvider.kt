package codecs

/** Stand-in for media3's MediaCodecUtil.ScoreProvider (renamed). */
interface ScoreProvider {
    fun matchesSelection(o: Any?): Int
}
