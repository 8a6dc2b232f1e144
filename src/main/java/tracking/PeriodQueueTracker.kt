/*
 * Holds mutable queue and period fields for subclasses that define update.
 */
package tracking

import collect.FrozenList
import common.Period
import mediasource.PeriodId

/** Stand-in for media3's DefaultAnalyticsCollector.MediaPeriodQueueTracker: the fields and calls ChatTaskRunnable uses. */
abstract class PeriodQueueTracker {
    var queue: Any? = null
    var playingPeriod: PeriodId? = null
    var readingPeriod: PeriodId? = null
    var currentPeriod: Any? = null
    var period: Any? = null

    abstract fun update(timeline: Any?)

    companion object {
        // Prefers playingPeriod; else the queue's first element cast to PeriodId, or null if the
        // queue is null or empty. Example: null and [a, b] give a.
        @JvmStatic
        fun findCurrentPeriod(player: Any?, queue: FrozenList?, playingPeriod: PeriodId?, period: Period?): PeriodId? =
            playingPeriod ?: queue?.firstOrNull() as PeriodId?
    }
}
