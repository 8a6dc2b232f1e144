package Oooo

/** Maps a media timestamp (microseconds) onto the playback timeline. */
interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    fun adjustTimestamp(timeUs: Long): Long
}
