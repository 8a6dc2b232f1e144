/*
 * The single entry point for SDK events: each Event reaches a sink through track.
 */
package app.event

/** Where the SDK's events go. */
interface EventSink {
    fun track(event: Event)
}
