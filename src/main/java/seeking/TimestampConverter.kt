/*
 * Interface only; implementations decide the clamp bounds and the rounding of the index.
 */
package seeking

/** Stand-in for a media3 seek-map conversion: a time to a clamped sample index. */
interface TimestampConverter {
    fun clampTimestamp(timeUs: Long): Long
}
