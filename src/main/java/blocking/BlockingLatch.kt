/*
 * Lets a waiting thread learn how a subscription ended. Both outcomes count the latch down.
 * onError stores the failure first, so a waiter released by the count can read it.
 */
package blocking

import disposables.Disposable
import java.util.concurrent.CountDownLatch

/** A latch a sender waits on until the launch it subscribed to completes or fails ([error]). */
class BlockingLatch(count: Int) : CountDownLatch(count) {
    @Volatile
    @JvmField
    var cancelled = false
    @JvmField
    var upstream: Disposable? = null
    @Volatile
    @JvmField
    var error: Throwable? = null

    fun onComplete() = countDown()

    fun onError(e: Throwable) {
        error = e
        countDown()
    }
}
