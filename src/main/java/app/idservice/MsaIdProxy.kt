/*
 * Holds the remote service's binder; the field is null until something assigns it.
 */
package app.idservice

import android.os.IBinder

/** Calls the remote com.bun.lib.MsaIdInterface service through its binder. */
class MsaIdProxy : MsaIdInterface {
    @JvmField
    var remote: IBinder? = null
}
