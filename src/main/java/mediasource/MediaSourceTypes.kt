package mediasource

/** Stand-in for media3's MediaSource.MediaPeriodId (renamed). */
class PeriodId

/** Stand-in for media3's MediaLoadData (renamed). */
class LoadData

/** Stand-in for media3's MediaSourceEventListener (renamed): the load callback ChatTaskRunnable calls. */
interface SourceEventListener {
    fun onMediaLoad(windowIndex: Int, periodId: PeriodId?, loadData: LoadData?)
}
