/*
 * Ties two callbacks to a lifecycle: attach registers an observer, and the first event after that
 * removes it, runs onComplete and routes any throw to onError.
 */
package tasks

import reactive.LifecycleEventSource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import disposables.Disposable

/** Stand-in for Rx's CallbackCompletableObserver: runs [onComplete] once on the first event of its source, [onError] if that throws. */
class DisposableTask(val onError: (Throwable) -> Unit, val onComplete: () -> Unit) : Disposable {
    private var lifecycle: Lifecycle? = null
    private var observer: LifecycleEventObserver? = null
    private var disposed = false

    /** Subscribes to [source]; called by the Completable stand-in. */
    fun attach(source: LifecycleEventSource) {
        // Attaching after dispose registers nothing, so neither callback ever runs.
        if (disposed) return
        lifecycle = source.lifecycle
        observer = source.subscribe {
            if (!disposed) {
                // Disposing before onComplete means a re-entrant event finds disposed set and
                // cannot run it twice.
                dispose()
                try {
                    onComplete()
                } catch (e: Throwable) {
                    onError(e)
                }
            }
        }
    }

    override fun dispose() {
        disposed = true
        // Before attach both fields are null, so this only marks the task disposed.
        observer?.let { lifecycle?.removeObserver(it) }
        observer = null
    }

    override fun isDisposed(): Boolean = disposed
}
