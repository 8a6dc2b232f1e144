/*
 * Converts a bound service's binder into its interface, then reads device ids through it; the read
 * may throw RemoteException.
 */
package app.binder

import android.os.IBinder
import android.os.RemoteException

/** Turns a bound service's binder into its interface and reads the device ids through it. */
interface BinderProvider {
    fun asInterface(binder: IBinder?): Any?

    @Throws(RemoteException::class)
    fun readIds(serviceInterface: Any?): Any?
}
