/*
 * Each item gives its key names, priority, delay, retry intervals and initial items. apply takes a
 * root JSONObject, and toJson produces one.
 */
package event;

import java.util.List;

import org.json.JSONObject;

/** One item of the SDK's remote settings: its key, priority, retry schedule and JSON form. */
public interface SettingsItem {
    Object getDelayMillis();

    void apply(JSONObject root);

    String getUsageKey();

    List getInitItems();

    String getKeyName();

    int getPriority();

    JSONObject toJson();

    List getRetryIntervals();
}
