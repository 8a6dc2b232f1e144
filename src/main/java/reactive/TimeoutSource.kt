/*
 * blockingGet blocks the caller through Scheduler.await for up to one unit of time, for example
 * one second when unit is SECONDS.
 */
package reactive

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import response.Scheduler

/** Waits for a WeChat response for one [unit] of time (TimeoutException after that). */
class TimeoutSource(private val source: Scheduler, private val unit: TimeUnit, private val timeoutScheduler: Executor) {
    fun blockingGet(): Any? = source.await(1L, unit)
}
