/*
 * Keeps a stage index into STAGES that downgrade() lowers and restore() raises. Each stage change
 * resets the repeat count and both timestamps, then saves the time and index to the store's
 * preferences under names built from key.
 */
package event;

import android.content.SharedPreferences;

import util.RangeChecks;

public final class DowngradeTracker {
    public TrackerStore store;
    public String key;
    public int index;
    public int active;
    public int count;
    public long t1;
    public long t2;

    // One row per stage; column 1 is the number of repeats allowed before downgrade() steps back a stage.
    public static final long[][] STAGES = {
        { 1_000 * 60, 0,  10 },
        { 1_000 * 60 * 2, 5,  1  },
        { 1_000 * 60 * 4, 5,  1  },
        { 1_000 * 60 * 8, 4,  1  },
        { 1_000 * 60 * 16, 2,  1  }
    };
    
    /**
     * Example: at index 1 the limit is 5, so calls within 30 minutes raise count to 5, and the
     * next call moves to index 0 with count 1.
     */
    public final void downgrade() {
        // Throws NullPointerException before any state changes if the store's lock is null.
        store.lock.getClass();
        long now = System.currentTimeMillis();
        // Repeats only count while they fall within 30 minutes of the last stage change.
        if (count < STAGES[index][1] && now - t1 <= (long) 30 * 60 * 1_000) {
            count++;
        } else {
            if (index > 0) {
                now = System.currentTimeMillis();
                index--;
                active = 1;
                count = 1;
                t2 = now;
                t1 = now;
                store.prefs.edit()
                    .putLong(RangeChecks.buildKey(new StringBuilder(), key, "downgrade_time"), now)
                    .putInt(RangeChecks.indexKey(key, "downgrade_index"), index)
                    .apply();
            }
        }
    }

    public final void restore() {
        store.lock.getClass();
        // At the last stage nothing is saved; only the repeat count is cleared.
        if (index < STAGES.length - 1) {
            long now = System.currentTimeMillis();
            index++;
            active = 1;
            count = 0;
            t2 = t1 = now;
            store.prefs.edit()
                .putLong(RangeChecks.buildKey(new StringBuilder(), key, "downgrade_time"), now)
                .putInt(RangeChecks.indexKey(key, "downgrade_index"), index)
                .apply();
        } else {
            count = 0;
        }
    }
}
