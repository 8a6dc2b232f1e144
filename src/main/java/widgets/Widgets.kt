/*
 * showKeyboard only forwards to the widget's requestKeyboard; pendingRunnable starts null and is
 * public for any caller to set or clear.
 */
package widgets

/** Stand-in for a input widget: shows the soft keyboard for it. */
abstract class InputWidget {
    abstract fun requestKeyboard()

    companion object {
        @JvmStatic
        fun showKeyboard(widget: InputWidget) = widget.requestKeyboard()
    }
}

/** Stand-in for a holder of one pending runnable. */
class PendingTaskHolder {
    @JvmField var pendingRunnable: Runnable? = null
}
