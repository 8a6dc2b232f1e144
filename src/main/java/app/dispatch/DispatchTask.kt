package app.dispatch

import app.ui.DarkStatusBarActivity
import app.ui.MessageDialog

/** A main-thread task of several kinds: [kind] selects what runs with [first] and [second]. */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            17 -> {
                // The delayed loading dialog: shown only while its screen still waits for a load.
                val dialog = first as MessageDialog
                val activity = second as DarkStatusBarActivity
                if (!activity.isFinishing && !activity.isDestroyed && activity.refCount > 0) {
                    activity.loadingDialog = dialog
                    dialog.show()
                }
            }
            else -> throw UnsupportedOperationException("DispatchTask kind $kind has no branch yet")
        }
    }
}
