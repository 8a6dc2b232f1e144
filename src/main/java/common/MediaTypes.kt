package common

/** Stand-in for media3's Timeline.Period (renamed), as ChatTaskRunnable names it. */
class Period

/** Stand-in for media3's Format (renamed), as ChatTaskRunnable names it. */
class TrackFormat
