/*
 * asBinder returns whatever remote currently holds, so it is null until a binder is assigned.
 */
package app.openid

import android.os.IBinder

/** Stand-in for the OpenID service proxy that transacts through [remote]. */
class OpenIdProxy : IOpenId {
    @JvmField
    var remote: IBinder? = null

    override fun asBinder(): IBinder? = remote
}
