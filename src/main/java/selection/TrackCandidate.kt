package selection

import media.TrackSet

/** Stand-in for media3's DefaultTrackSelector track info: one track of a group, as a selection candidate. */
class TrackCandidate(
    @JvmField val rendererIndex: Int,
    @JvmField val group: TrackSet,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: SelectionParameters,
    @JvmField val formatSupport: Int
)
