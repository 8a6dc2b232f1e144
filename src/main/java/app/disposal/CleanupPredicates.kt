package app.disposal

import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import disposables.Disposable


/**
 * Predicates for cleanup operations.
 */
public object CleanupPredicates {
    public val destroyedCheck: (Lifecycle.State) -> Boolean = { it == Lifecycle.State.DESTROYED }
    /**
     * RESUMED is the highest lifecycle state, so this matches only RESUMED.
     */
    public val resumedCheck: (Lifecycle.State) -> Boolean = { it.isAtLeast(Lifecycle.State.RESUMED) }

    // Disposes the value once its key is gone or already disposed.
    public val disposeEntry: (MutableMap.MutableEntry<WeakReference<out Disposable>, WeakReference<out Disposable>>) -> Boolean = {
        val keyDisposable = it.key.get()
        val valueDisposable = it.value.get()
        if (keyDisposable == null || keyDisposable.isDisposed() == true) {
            // The result is true once the key has been collected or reports disposed. The value
            // may already be collected, hence the safe call.
            valueDisposable?.dispose()
            true
        } else {
            false
        }
    }

    /** The same check under the name the share screen uses. */
    public val isCleared get() = disposeEntry

    /** Lifecycle-bound observers (weak keys) and the completion observers that dispose them. */
    @JvmStatic
    public val activeBindings: MutableMap<WeakReference<out Disposable>, WeakReference<out Disposable>> = java.util.concurrent.ConcurrentHashMap()
}
