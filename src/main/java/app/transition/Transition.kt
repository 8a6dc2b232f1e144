/*
 * Keeps listeners in insertion order. add and remove return this for chaining. add allows
 * duplicates, and remove drops only the first equal entry.
 */
package app.transition

/** An animated change between scenes, with the listeners told about it. */
open class Transition {
    private val listeners = ArrayList<TransitionListener>()

    fun addListener(listener: TransitionListener): Transition = apply { listeners.add(listener) }

    fun removeListener(listener: TransitionListener): Transition = apply { listeners.remove(listener) }
}
