/*
 * Holds a remote binder that must be assigned before any read.
 */
package app.aidl

import android.os.IBinder
import app.core.Wrapper

/** Calls the remote OpenDeviceIdentifierService through its binder. */
class WrapperProxy : Wrapper(null) {
    lateinit var remote: IBinder
}
