package media

/** Stand-in for media3's Tracks. */
class TrackListing
