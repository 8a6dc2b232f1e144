/*
 * Gives card drawing code its host's background and view, and lets it reserve padding for the
 * shadow.
 */
package card

import android.graphics.drawable.Drawable
import android.view.View

/** Stand-in for a card view's delegate: its background, the view and its shadow padding. */
interface CardViewDelegate {
    val cardBackground: Drawable
    val cardView: View
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
