/*
 * Holds MainSchedulerHolder.MAIN_THREAD as a plain Executor, read once when the object first
 * loads.
 */
package app.scheduler

import java.util.concurrent.Executor
import schedulers.MainSchedulerHolder

/** Where the VIP screen's WeChat Pay result is delivered: the main thread (its actions show toasts). */
object SchedulerHolder {
    @JvmField
    val scheduler: Executor = MainSchedulerHolder.MAIN_THREAD
}
