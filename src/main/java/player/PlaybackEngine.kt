/*
 * Declares the player parts that report to an analytics collector: the engine together with its
 * timeline, the period queue, and the source list with its listener. It also declares an empty
 * decoder-reuse type.
 */
package player

import analytics.EventCollector

/** Stand-in for media3's ExoPlayerImpl internals: its analytics collector and timeline. */
abstract class PlaybackEngine {
    abstract val analyticsCollector: EventCollector
    abstract fun getTimeline(): Any?
}

/** Stand-in for media3's DecoderReuseEvaluation. */
class DecoderReuse

/** Stand-in for media3's MediaPeriodQueue: the collector it reports to. */
abstract class PeriodQueue {
    abstract val analyticsCollector: EventCollector
}

/** Stand-in for media3's MediaSourceList: the listener it reports to. */
abstract class SourceList {
    abstract val listener: Any?
}
