/*
 * Scores a candidate as an Int; the argument may be any nullable object.
 */
package codecs

/** Stand-in for media3's MediaCodecUtil.ScoreProvider. */
interface ScoreProvider {
    fun matchesSelection(o: Any?): Int
}
