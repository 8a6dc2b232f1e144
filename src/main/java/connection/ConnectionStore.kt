/*
 * Mutable holder of connection-pool state: the idle-connection limit, the keep-alive time in
 * nanoseconds, an okhttp cleanup queue and task, and a concurrent connection queue, all zero or
 * null until assigned.
 */
package connection

import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import java.util.concurrent.ConcurrentLinkedQueue

/** Stand-in for the HTTP client's connection pool state. */
class ConnectionStore {
    @JvmField var maxIdleConnections = 0
    @JvmField var keepAliveDurationNs = 0L
    @JvmField var cleanupQueue: TaskQueue? = null
    @JvmField var cleanupTask: Task? = null
    @JvmField var connections: ConcurrentLinkedQueue<Any>? = null
}
