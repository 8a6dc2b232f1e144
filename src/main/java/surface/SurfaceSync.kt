/*
 * Holds a nullable SurfaceSyncGroup, a factory that makes a new named group per call, and a no-op
 * Runnable for callback slots.
 */
package surface

import android.window.SurfaceSyncGroup

/** Stand-in for media3's surface sync helper: the sync group it holds. */
class SurfaceSyncHelper {
    @JvmField var syncGroup: SurfaceSyncGroup? = null
}

/** Makes the platform's SurfaceSyncGroup, as media3's helper does. */
object SyncGroupFactory {
    /**
     * SurfaceSyncGroup exists only from API 34 on.
     */
    @JvmStatic
    fun create(): SurfaceSyncGroup = SurfaceSyncGroup("exo-sync-b-334901521")
}

/** The empty callback media3 passes when adding a surface to a sync group. */
class EmptyCallback : Runnable {
    override fun run() {}
}
