/*
 * Holds the remote device-id service's binder in a mutable field that starts as null.
 */
package app.idservice

import android.os.IBinder

/** Calls the remote com.samsung.android.deviceidservice.IDeviceIdService service through its binder. */
class SamsungDeviceIdProxy : SamsungDeviceIdService {
    @JvmField
    var remote: IBinder? = null
}
