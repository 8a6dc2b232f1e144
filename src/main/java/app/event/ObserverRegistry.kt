/*
 * State shared across the process: a mutable list of observer wrappers, a listener key, and the
 * last key that log stored. Every field is static.
 */
package app.event

import app.core.Wrapper
import app.wrapper.KeyChange

/** The analytics observers, and the last keys they were told about. */
object ObserverRegistry {
    @JvmField
    val observers: MutableList<Wrapper> = ArrayList()

    @JvmField
    var listenerKey: Any? = null

    @JvmField
    var lastKey: Any? = null

    /** Tells [observer] about [key]. */
    @JvmStatic
    fun log(key: KeyChange, observer: Wrapper) {
        lastKey = key.key
    }
}
