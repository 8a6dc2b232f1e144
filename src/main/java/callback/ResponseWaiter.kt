/*
 * A one-shot handoff between a delivering thread and a waiter. deliver only stores the value, and
 * only finish releases the waiter. deliver must therefore come before finish for the waiter to see
 * the value, and finish without any deliver yields null.
 */
package callback

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Holds the response a sender waits for: [deliver] stores it, [finish] ends the wait. */
class ResponseWaiter {
    private val latch = CountDownLatch(1)
    @Volatile
    private var response: Any? = null

    fun deliver(value: Any?) {
        response = value
    }

    fun finish() = latch.countDown()

    /** The delivered response; TimeoutException when none came within [timeout]. */
    fun await(timeout: Long, unit: TimeUnit): Any? {
        if (!latch.await(timeout, unit)) throw TimeoutException()
        return response
    }
}
