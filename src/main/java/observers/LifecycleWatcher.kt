package observers

import androidx.lifecycle.LifecycleOwner

/** Stand-in for a renamed lifecycle watcher: starts watching an owner (here: nothing to watch). */
object LifecycleWatcher {
    @JvmStatic
    fun observe(owner: LifecycleOwner) {}
}
