package subtitles

import lists.FrozenList

/** Stand-in for media3's CuesWithTiming. */
class TimedCues(@JvmField val cues: FrozenList, @JvmField val startTimeUs: Long, @JvmField val durationUs: Long)
