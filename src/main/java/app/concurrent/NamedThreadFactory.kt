/*
 * Creates threads for submitted tasks, each with the same fixed name and the configured daemon
 * flag.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

// Named thread factory
class NamedThreadFactory(val name: String, val daemon: Boolean) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, name)
        thread.isDaemon = daemon
        return thread
    }
}
