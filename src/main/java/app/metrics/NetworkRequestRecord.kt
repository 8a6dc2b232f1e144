/*
 * A mutable request record. Every field starts at zero or null until set, and success is kept as
 * an int rather than a Boolean.
 */
package app.metrics

import app.event.Event

/** One timed API request: its path, duration (ms), and status code and message when not 200. */
class NetworkRequestRecord : Event {
    @JvmField var durationMs: Long = 0
    @JvmField var path: String? = null
    @JvmField var statusCode: Int = 0
    @JvmField var message: String? = null
    @JvmField var success: Int = 0
}
