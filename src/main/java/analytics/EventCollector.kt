/*
 * An abstract analytics collector: subclasses supply the player, a period-queue tracker, the
 * creation of event times, the sending of events, and load and error callbacks keyed by window
 * index and period id. A format event bundles an event time, a track format, decoder-reuse data
 * and a kind code. The surface helper applies a transaction through an attached surface control,
 * which holds it until the next draw.
 */
package analytics

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl
import common.TrackFormat
import mediasource.LoadData
import mediasource.PeriodId
import player.DecoderReuse
import tracking.PeriodQueueTracker

/** Stand-in for media3's DefaultAnalyticsCollector: the members ChatTaskRunnable calls. */
abstract class EventCollector {
    abstract val player: Any?
    abstract val queueTracker: PeriodQueueTracker
    abstract fun createEventTime(): Any?
    abstract fun sendEvent(eventTime: Any?, eventCode: Int, event: FormatEvent)
    abstract fun onMediaLoad(windowIndex: Int, periodId: PeriodId?, loadData: LoadData?)
    abstract fun onSessionError(windowIndex: Int, periodId: PeriodId?, error: Exception?)
}

/** Stand-in for media3's format-changed listener event. */
class FormatEvent(val eventTime: Any?, val format: TrackFormat?, val reuse: DecoderReuse?, val kind: Int)

/** Stand-in for media3's API 34 surface helper: applies a transaction on the next draw. */
object SurfaceCompat {
    @JvmStatic
    fun applyTransactionOnDraw(surfaceControl: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) {
        surfaceControl.applyTransactionOnDraw(transaction)
    }
}
