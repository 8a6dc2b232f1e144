/*
 * Receives broadcasts and, on each one, has its handler register its receiver again.
 */
package app.audio.release

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.menu.BaseMenuItemHandler

/** Hears the broadcasts a vendor id handler registered for, and lets it register again ([kind] 2). */
class IntentReceiver(@JvmField val kind: Int, @JvmField val handler: Any?) : BroadcastReceiver() {
    /**
     * The as? cast turns a null handler, or a handler of any other type, into a no-op.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        (handler as? BaseMenuItemHandler)?.registerReceiver2()
    }
}
