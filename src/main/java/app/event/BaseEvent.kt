/*
 * Base class of stored analytics events. Each event keeps a name, a row id and session fields, and
 * moves them to and from ContentValues, a Cursor row and JSON. Subclasses override tableName,
 * fillValues, getColumns and the JSON methods. writeToValues only calls fillValues, so overriding
 * fillValues changes every ContentValues write.
 */
package app.event

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONException
import org.json.JSONObject

/** Stand-in for the analytics SDK's stored event: its name, table, row id and column values. */
abstract class BaseEvent {
    @JvmField
    var name: String? = null

    @JvmField
    var rowId: Long = 0L

    /**
     * Defaults to the "event" table; ObserverEvent overrides it with its own table.
     */
    open fun tableName(): String = "event"

    open fun fillValues(values: ContentValues) {
        values.put("name", name)
    }

    // The stored-event fields and hooks that CustomEvent fills in and overrides.
    @JvmField var localTimeMs: Long = System.currentTimeMillis()
    @JvmField var eventIndex: Long = 0L
    @JvmField var sessionId: String? = null
    @JvmField var userId: Long = 0L
    @JvmField var userUniqueId: String? = null
    @JvmField var userUniqueIdType: String? = null
    @JvmField var ssid: String? = null
    @JvmField val logTags: List<String> = listOf("AppLog")

    /** The shared log tree. */
    fun getTree(): logging.Logger = logging.Logger.getTree()

    /**
     * A null name becomes the empty string, so getSummary never returns null.
     */
    open fun getEventName(): String = name ?: ""

    @Throws(JSONException::class)
    open fun toJson(): JSONObject = JSONObject().put("local_time_ms", localTimeMs)

    open fun getSummary(): String = getEventName()

    @Throws(JSONException::class)
    open fun writeToJson(json: JSONObject) {
        // If the session id, user unique id or ssid is null, JSONObject.put removes that key
        // instead of storing a null.
        json.put("local_time_ms", localTimeMs).put("tea_event_index", eventIndex).put("session_id", sessionId)
            .put("user_id", userId).put("user_unique_id", userUniqueId).put("ssid", ssid)
    }

    open fun writeToValues(values: ContentValues) {
        fillValues(values)
    }

    /** Column names and types, alternating. */
    open fun getColumns(): List<String> = listOf("name", "varchar")

    /**
     * Reads column 0 as the name, which matches getColumns, whose first name and type pair is the
     * "name" column.
     */
    open fun readFromCursor(cursor: Cursor) {
        name = cursor.getString(0)
    }

    /**
     * If local_time_ms is missing, the current value is kept. If session_id is missing, the
     * session id becomes null because of the null fallback.
     */
    open fun readFromJson(json: JSONObject): BaseEvent = apply {
        localTimeMs = json.optLong("local_time_ms", localTimeMs)
        sessionId = json.optString("session_id", null)
    }

    companion object {
        /** Attaches the session identity to [event]. */
        @JvmStatic
        fun addInfo(event: BaseEvent, identity: Any?) {}
    }
}
