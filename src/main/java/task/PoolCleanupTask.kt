/*
 * OkHttp task bound to one connection store; returning -1 from runOnce means the task runner never
 * reschedules it.
 */
package task

import connection.ConnectionStore
import okhttp3.internal.concurrent.Task

/** The task that cleans up [pool]'s idle connections. */
class PoolCleanupTask(@JvmField val pool: ConnectionStore, name: String) : Task(name) {
    override fun runOnce(): Long = -1L
}
