/*
 * Implementations supply the mapping; callers pass a time in microseconds.
 */
package timing

/** Maps a media timestamp (microseconds) onto the playback timeline. */
interface TimestampMapper {
    fun adjustTimestamp(timeUs: Long): Long
}
