/*
 * Turns a source's completion or error into one callback. A signal that arrives after another has
 * already run, or after dispose, is ignored.
 */
package observer

import androidx.core.util.Consumer
import disposables.Disposable

/** Runs [onComplete] when its source completes, or hands an error to [onError]; either ends it. */
class CompletionObserver(private val onError: Consumer<Throwable>, private val onComplete: () -> Any?) : Disposable {
    @Volatile
    private var disposed = false

    fun onComplete() {
        // Setting the flag before the callback runs means a second terminal signal, even one
        // raised from inside the callback, finds it set and returns.
        if (disposed) return
        disposed = true
        onComplete.invoke()
    }

    fun onError(error: Throwable) {
        if (disposed) return
        disposed = true
        onError.accept(error)
    }

    /**
     * Disposing only blocks later callbacks; it does not stop the source itself.
     */
    override fun dispose() {
        disposed = true
    }

    override fun isDisposed(): Boolean = disposed
}
