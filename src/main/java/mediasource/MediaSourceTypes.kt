/*
 * Declares the period id and load data types, plus the single load callback, which takes the
 * window index first.
 */
package mediasource

/** Stand-in for media3's MediaSource.MediaPeriodId. */
class PeriodId

/** Stand-in for media3's MediaLoadData. */
class LoadData

/** Stand-in for media3's MediaSourceEventListener: the load callback ChatTaskRunnable calls. */
interface SourceEventListener {
    fun onMediaLoad(windowIndex: Int, periodId: PeriodId?, loadData: LoadData?)
}
