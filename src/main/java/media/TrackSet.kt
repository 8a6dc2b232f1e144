package media

/** Stand-in for media3's TrackGroup: [length] tracks. */
class TrackSet(@JvmField val length: Int)
