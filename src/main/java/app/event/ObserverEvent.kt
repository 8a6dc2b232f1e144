/*
 * Overrides tableName so these events are stored in the "eventv3" table, together with a nullable
 * payload string.
 */
package app.event

/** Stand-in for the analytics SDK's observer-table ("eventv3") event with its JSON payload. */
open class ObserverEvent : BaseEvent() {
    @JvmField
    var payload: String? = null

    override fun tableName(): String = "eventv3"
}
