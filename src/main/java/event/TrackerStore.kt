/*
 * Pairs the SharedPreferences with a lock object, so code that reads and writes the stage can
 * synchronize on the same monitor.
 */
package event

import android.content.SharedPreferences

/** Where a DowngradeTracker keeps its stage: the preferences and the lock guarding them. */
class TrackerStore(@JvmField val prefs: SharedPreferences) {
    @JvmField
    val lock = Any()
}
