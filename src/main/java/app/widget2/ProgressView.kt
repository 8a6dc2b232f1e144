/*
 * Holds a mutable progress value that starts at 0; resetProgress sets a given view back to 0.
 */
package app.widget2

/** Stand-in for a progress indicator: its progress reset. */
class ProgressView {
    @JvmField var progress = 0

    companion object {
        @JvmStatic
        fun resetProgress(view: ProgressView) {
            view.progress = 0
        }
    }
}
