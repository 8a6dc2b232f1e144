package media

/** Stand-in for media3's Tracks (renamed). */
class TrackListing
