/*
 * Holds a remote binder; reading remote before it is set throws.
 */
package app.aidl

import android.os.IBinder

/** Calls the remote SupplementaryDID service through its binder. */
class StringDeviceIdsProxy : StringDeviceIds {
    lateinit var remote: IBinder
}
