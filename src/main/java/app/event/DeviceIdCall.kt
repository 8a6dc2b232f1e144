/*
 * Two steps: asInterface turns the binder into a service object, then getDeviceId reads the id
 * from that object.
 */
package app.event

import android.os.IBinder
import android.os.RemoteException

/** A device-id service binding: wraps the service's binder and asks it for the id. */
interface DeviceIdCall {
    fun asInterface(binder: IBinder?): Any?

    @Throws(RemoteException::class)
    fun getDeviceId(o: Any?): Any?
}
