/*
 * Maps each view to one animator; a put for the same view replaces the older entry.
 */
package viewcompat

import android.view.View
import android.view.ViewPropertyAnimator
import java.util.WeakHashMap

/** View helpers: the animators started per view. */
object ViewHelper {
    @JvmField
    val viewPropertyAnimators = WeakHashMap<View, ViewPropertyAnimator>()
}
