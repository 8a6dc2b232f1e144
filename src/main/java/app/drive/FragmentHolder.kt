/*
 * Two plain holders: a fragment state holder with its owner's restore controller and arguments,
 * which start as null, and a scheduler that holds an iterable of items.
 */
package app.drive

import android.os.Bundle

/** Stand-in for a fragment's saved-state holder: its owner's controller and the arguments to restore. */
class FragmentHolder(@JvmField val owner: Owner) {
    @JvmField var arguments: Bundle? = null

    /** The holder's owner. */
    class Owner(@JvmField val controller: Controller)

    /** Restores saved state. */
    interface Controller {
        fun restore(state: Bundle?)
    }
}

/** Stand-in for a task scheduler: its items. */
class TaskScheduler(@JvmField val items: Iterable<Any?>)
