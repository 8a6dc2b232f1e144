/*
 * Carries the window index and optional period id that an error is reported against, and the
 * listener contract that receives all three.
 */
package session

import mediasource.PeriodId

/** Stand-in for media3's DrmSessionEventListener.EventDispatcher: its window and period. */
class SessionEventDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)

/** Stand-in for media3's DrmSessionEventListener: the error callback ChatTaskRunnable calls. */
interface SessionEventListener {
    fun onSessionError(windowIndex: Int, periodId: PeriodId?, error: Exception?)
}
