/*
 * Adds one timestamp to the fields BaseEvent stores; it starts at 0.
 */
package app.event

/** Stand-in for the analytics SDK's timed event; a timestamp of -1 marks a failed one. */
open class TimedEvent : BaseEvent() {
    @JvmField
    var timestamp: Long = 0L
}
