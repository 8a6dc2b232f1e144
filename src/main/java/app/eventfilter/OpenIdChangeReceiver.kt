/*
 * A broadcast receiver tagged with a kind number; its onReceive does nothing, so a received
 * broadcast changes no state.
 */
package app.eventfilter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hears the OpenID change broadcast. */
class OpenIdChangeReceiver(@JvmField val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
