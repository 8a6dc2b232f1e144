/*
 * subscribe returns at once. The send runs later on the main handler, and the latch is released
 * from there, either with completion or with the error that was thrown.
 */
package launch

import app.lifecycle2.MainThreadDelay
import app.wxapi.ShareCallable
import blocking.BlockingLatch

/** Hands a request to WeChat on the main thread (ShareCallable observes the responses there first). */
class WxLaunch(private val send: ShareCallable) {
    /** Sends, then releases [latch]: done, or with the error sending threw. */
    fun subscribe(latch: BlockingLatch) {
        MainThreadDelay.mainHandler.post {
            try {
                send.call()
                latch.onComplete()
            } catch (e: Throwable) {
                latch.onError(e)
            }
        }
    }
}
