/*
 * A ColorDrawable whose radius, maximum radius and inset flags are plain public fields. Callers
 * set them directly, with no setter to invalidate the drawable.
 */
package drawable

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable

/** Stand-in for a card's rounded background: its radius, shadow size and inset flags. */
class RoundRectDrawable : ColorDrawable() {
    @JvmField var radius = 0f
    @JvmField var maxRadius = 0f
    @JvmField var insetVertical = false
    @JvmField var insetHorizontal = false

    fun setPadding(bounds: Rect?) {}
}
