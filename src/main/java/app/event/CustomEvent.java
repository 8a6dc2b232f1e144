/*
 * Builds a custom analytics event that carries a free-form params string and a category. toJson
 * makes the upload payload by merging the keys of params into the top-level object.
 * writeToJson/readFromJson and writeToValues/getColumns/readFromCursor save and restore the two
 * raw strings. Each override calls the superclass first, so base fields keep their place.
 */
package app.event;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import util.TextHelper;

/**
 * 自定义事件，携带 params 和 category
 */
public final class CustomEvent extends BaseEvent {
    /**
     * Raw JSON object text; it is parsed only in toJson and otherwise stored as a plain string.
     */
    public String params = null;
    public String category = null;

    @Override
    public final String getEventName() {
        return "custom_event";
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("local_time_ms", localTimeMs);
        json.put("tea_event_index", eventIndex);
        json.put("session_id", sessionId);
        // user_id is left out when zero or negative, so an unset id is not sent.
        if (userId > 0) {
            json.put("user_id", userId);
        }
        // An empty or null unique id is still sent as explicit JSON null, so this key is always
        // present.
        json.put("user_unique_id", TextUtils.isEmpty(userUniqueId) ? JSONObject.NULL : userUniqueId);
        if (!TextUtils.isEmpty(userUniqueIdType)) {
            json.put("$user_unique_id_type", userUniqueIdType);
        }
        if (!TextUtils.isEmpty(ssid)) {
            json.put("ssid", ssid);
        }
        // Each top-level key in params is copied into the payload and wins on a clash, e.g. params
        // {"session_id":"x"} replaces the session id set above.
        if (StringHelper.isValid(params)) {
            try {
                final JSONObject paramsJson = new JSONObject(params);
                final Iterator<String> keys = paramsJson.keys();
                while (keys.hasNext()) {
                    final String key = keys.next();
                    final Object value = paramsJson.get(key);
                    // 与已有属性重名时记录日志，但仍然覆盖
                    if (json.opt(key) != null) {
                        getTree().logInfoAt(4, logTags, "自定义事件存在重复的key", new Object[0]);
                    }
                    json.put(key, value);
                }
            } catch (Exception e) {
                getTree().logInfoAt(4, logTags, "解析事件参数失败", new Object[]{e});
            }
        }
        return json;
    }

    @Override
    public final String getSummary() {
        return TextHelper.newBuilder("param:").append(params).append(" category:").append(category)
                .toString();
    }

    @Override
    public final void writeToJson(JSONObject json) throws JSONException {
        super.writeToJson(json);
        json.put("params", params);
        json.put("category", category);
    }

    @Override
    public final void writeToValues(ContentValues values) {
        super.writeToValues(values);
        values.put("params", params);
        values.put("category", category);
    }

    @Override
    public final List getColumns() {
        // Copies into a new list so the base list is left unchanged; entries alternate column name
        // and SQL type.
        final List localColumns = super.getColumns();
        final List columns = new ArrayList(localColumns.size());
        columns.addAll(localColumns);
        columns.addAll(Arrays.asList("params", "varchar", "category", "varchar"));
        return columns;
    }

    @Override
    public final void readFromCursor(Cursor cursor) {
        super.readFromCursor(cursor);
        // Indexes 14 and 15 must match where getColumns appends params and category after the base
        // columns.
        params = cursor.getString(14);
        category = cursor.getString(15);
    }

    @Override
    public final BaseEvent readFromJson(JSONObject json) {
        super.readFromJson(json);
        // The null fallback keeps absent fields null instead of empty strings.
        params = json.optString("params", null);
        category = json.optString("category", null);
        return this;
    }
}
