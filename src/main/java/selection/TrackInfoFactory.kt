/*
 * Turns one renderer's track group and its per-track support array into a ListView of candidates.
 */
package selection

import lists.ListView
import media.TrackSet

/** Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory. */
interface TrackInfoFactory {
    fun createTrackInfos(rendererIndex: Int, group: TrackSet, support: IntArray): ListView
}
