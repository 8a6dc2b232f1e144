/*
 * True when some service resolves the handler's intent. The Boolean comes back typed as Any.
 */
package check

import android.content.Context
import app.menu.BaseMenuItemHandler

/** Whether the device has the vendor id service that [handler] binds to. */
class SupportCheck(@JvmField val handler: BaseMenuItemHandler) {
    fun evaluate(context: Context): Any =
        context.packageManager.resolveService(handler.createIntent(context), 0) != null
}
