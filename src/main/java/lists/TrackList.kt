/*
 * Holds one shared, immutable empty list that callers read as the default track list.
 */
package lists

/** Lists of tracks; [DEFAULT] is the empty one. */
object TrackList {
    @JvmField
    val DEFAULT: List<Any?> = emptyList()
}
