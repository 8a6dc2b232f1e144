/*
 * A Runnable carrying an address, context, kind and force flag; run has an empty body.
 */
package app.tasks

import android.content.Context

/** The SDK's dispatch of a resolved service address (stand-in: the SDK is not served, so it does nothing). */
class DispatchTask(
    @JvmField val address: String?,
    @JvmField val context: Context,
    @JvmField val kind: Int,
    @JvmField val force: Boolean,
) : Runnable {
    override fun run() {}
}
