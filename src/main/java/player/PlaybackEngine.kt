package player

import analytics.EventCollector

/** Stand-in for media3's ExoPlayerImpl internals (renamed): its analytics collector and timeline. */
abstract class PlaybackEngine {
    abstract val analyticsCollector: EventCollector
    abstract fun getTimeline(): Any?
}

/** Stand-in for media3's DecoderReuseEvaluation (renamed). */
class DecoderReuse

/** Stand-in for media3's MediaPeriodQueue (renamed): the collector it reports to. */
abstract class PeriodQueue {
    abstract val analyticsCollector: EventCollector
}

/** Stand-in for media3's MediaSourceList (renamed): the listener it reports to. */
abstract class SourceList {
    abstract val listener: Any?
}
