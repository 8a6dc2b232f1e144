/*
 * Settings item whose answers depend on the mode fixed at construction. Mode 2 yields the
 * "db_delay_interval" key, priority 23 and its own retry list. Every other mode yields the
 * "sdk_init" key, priority 7 and Intervals.DEFAULT_INTERVALS. Delay, usage key, initial items and
 * JSON serialization come out the same in every mode. Only the int constructor can select mode 2.
 */
package app.sdk;

import collections.CollectionUtils;
import collections.Intervals;
import app.event.SettingsItems;
import event.SettingsItem;
import util.ExtractorBundle;

import java.util.List;

import org.json.JSONObject;

public final class SdkSettings implements SettingsItem {
    /**
     * Stays at 0 under the int constructor and is -1 under the no-arg constructor.
     */
    public long delayMillis;
    public final int mode;
    
    /**
     * Mode 4 takes the non-2 branch in every switch.
     */
    public SdkSettings() {
        this.mode = 4;
        this.delayMillis = -1L;
    }
    
    /**
     * Mode 2 is reachable only through this constructor, and delayMillis keeps its default of 0.
     */
    public SdkSettings(final int mode) {
        this.mode = mode;
    }
    
    /**
     * Mode 3 also takes the non-2 branches, so only the delay distinguishes it from mode 4.
     */
    public SdkSettings(final long delayMillis) {
        this.mode = 3;
        this.delayMillis = delayMillis;
    }

    private final void parseOptions(final JSONObject root) {
    }

    private final void parseSettings(final JSONObject root) {
    }
    
    /**
     * Both branches return delayMillis, which is boxed to a Long.
     */
    @Override
    public Object getDelayMillis() {
        switch (this.mode) {
            case 2:
                return this.delayMillis;
            default: {
                return this.delayMillis;
            }
        }
    }
    
    @Override
    public void apply(final JSONObject root) {
    }
    
    @Override
    public String getUsageKey() {
        switch (this.mode) {
            case 2:
                return "sdk_usage";
            default: {
                return "sdk_usage";
            }
        }
    }
    
    @Override
    public List getInitItems() {
        switch (this.mode) {
            case 2:
                return SettingsItems.getBaseItems();
            default: {
                return SettingsItems.getBaseItems();
            }
        }
    }
    
    @Override
    public String getKeyName() {
        switch (this.mode) {
            case 2:
                return "db_delay_interval";
            default: {
                return "sdk_init";
            }
        }
    }
    
    @Override
    public int getPriority() {
        switch (this.mode) {
            case 2:
                return 23;
            default: {
                return 7;
            }
        }
    }
    
    @Override
    public JSONObject toJson() {
        switch (this.mode) {
            case 2:
                return ExtractorBundle.serialize(this);
            default: {
                return ExtractorBundle.serialize(this);
            }
        }
    }
    
    @Override
    public List getRetryIntervals() {
        switch (this.mode) {
            case 2:
                // The mode 2 retry list holds eight values, rising from 0 to 21600000.
                return CollectionUtils.asList(new Integer[]{0, 1000, 10000, 60000, 300000, 1200000, 3600000, 21600000});
            default: {
                return Intervals.DEFAULT_INTERVALS;
            }
        }
    }
}
