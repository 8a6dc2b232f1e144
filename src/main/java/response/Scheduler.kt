/*
 * await passes the timeout straight to the waiter, so blocking and timing out are entirely up to
 * the waiter.
 */
package response

import callback.ResponseWaiter
import java.util.concurrent.TimeUnit

/** Where a sent request's response arrives: the waiter its response observer delivers to. */
class Scheduler(private val waiter: ResponseWaiter) {
    fun await(timeout: Long, unit: TimeUnit): Any? = waiter.await(timeout, unit)
}
