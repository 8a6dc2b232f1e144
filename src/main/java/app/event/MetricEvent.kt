/*
 * Adds one nullable properties string to the fields BaseEvent stores.
 */
package app.event

/** Stand-in for the analytics SDK's metric event and its properties. */
open class MetricEvent : BaseEvent() {
    @JvmField
    var properties: String? = null
}
