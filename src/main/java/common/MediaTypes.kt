package common

/** Stand-in for media3's Timeline.Period, as ChatTaskRunnable names it. */
class Period

/** Stand-in for media3's Format, as ChatTaskRunnable names it. */
class TrackFormat
