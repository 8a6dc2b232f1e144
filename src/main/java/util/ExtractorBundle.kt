/*
 * Returns a new object per call; a null key name leaves out the key field, as JSONObject.put
 * removes null values.
 */
package util

import org.json.JSONObject

/** Writes a settings item as JSON. */
object ExtractorBundle {
    @JvmStatic
    fun serialize(item: event.SettingsItem): JSONObject = JSONObject()
        .put("key", item.getKeyName())
        .put("priority", item.getPriority())
}
