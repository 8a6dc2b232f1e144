/*
 * Exposes one shared Executor that forwards every task to MainThreadDelay.mainHandler.post.
 */
package schedulers

import app.lifecycle2.MainThreadDelay
import java.util.concurrent.Executor

/** Delivers a call's values on the main thread. */
object MainSchedulerHolder {
    @JvmField
    val MAIN_THREAD: Executor = Executor { MainThreadDelay.mainHandler.post(it) }
}
