/*
 * An interface for a command that acts on one view and reports whether it succeeded.
 */
package accessibility

import android.view.View

/** Stand-in for an accessibility command run on a view. */
interface ViewCommand {
    fun swipeOutView(view: View): Boolean
}
