/*
 * Adds one JSONObject payload to the fields BaseEvent stores; the payload starts as null.
 */
package app.event

import org.json.JSONObject

/** Stand-in for the analytics SDK's metrics event: one aggregated metric's fields as a JSON payload. */
class MetricsEvent : BaseEvent() {
    @JvmField
    var payload: JSONObject? = null
}
