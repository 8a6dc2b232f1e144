/*
 * Each instance starts with its own empty mutable map, keyed by property name, for the values
 * captured from view.
 */
package app.transition

import android.view.View

/** The property values a transition captured for one view. */
class TransitionValues(@JvmField val view: View?) {
    @JvmField
    val values: MutableMap<String, Any?> = HashMap()
}
