/*
 * The cached pool makes threads on demand and reuses idle ones, so submitted waits never queue.
 */
package workers

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Background threads for timed waits. */
object WorkerPools {
    @JvmField
    val DEFAULT: Executor = Executors.newCachedThreadPool()
}
