/*
 * A single static observe call that takes a lifecycle owner and can be called from Java without an
 * instance.
 */
package observers

import androidx.lifecycle.LifecycleOwner

/** Stand-in for a lifecycle watcher: starts watching an owner (here: nothing to watch). */
object LifecycleWatcher {
    @JvmStatic
    fun observe(owner: LifecycleOwner) {}
}
