/*
 * Turns a service binder into a service object with asInterface, then reads the id from it with
 * getOuid.
 */
package app.event

import android.os.IBinder

/** Stand-in for the OAID SDK's binder connector: wraps a binder and asks it for the id. */
interface ServiceConnector {
    fun asInterface(iBinder: IBinder?): Any?

    fun getOuid(iOpenID: Any?): Any?
}
