/*
 * With no handler, onChange runs on the delivering thread. Any change clears the shared cached
 * OAID, whatever selfChange says.
 */
package deviceid

import android.database.ContentObserver

/** Watches the vivo OAID: when it changes, the cached one is dropped so the next read asks again. */
class OaidObserver(@JvmField val provider: DeviceIdProvider?, @JvmField val kind: Int) : ContentObserver(null) {
    override fun onChange(selfChange: Boolean) {
        DeviceIdProvider.cachedOaid = null
    }
}
