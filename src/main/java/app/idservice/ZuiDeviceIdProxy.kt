/*
 * Holds the remote service's binder in a mutable field that stays null until assigned.
 */
package app.idservice

import android.os.IBinder

/** Calls the remote com.zui.deviceidservice.IDeviceidInterface service through its binder. */
class ZuiDeviceIdProxy : ZuiDeviceIdInterface {
    @JvmField
    var remote: IBinder? = null
}
