/*
 * Searches only the root's descendants by id through ViewBindings, returning null when none
 * matches.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up a required child view of an inflated layout (null when the layout lacks it). */
object ViewFinder {
    @JvmStatic
    fun findChildView(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
