/*
 * Delivers at most one terminal event; the first one marks the emitter disposed.
 */
package app.clipboard

import disposables.Disposable
import hooks.ErrorHooks
import observers.ResultObserver

/** Hands one result or error to [observer], unless disposed first (stand-in for Rx's SingleCreate emitter). */
class ResultEmitter(private val observer: ResultObserver) : Disposable {
    @Volatile
    private var disposed = false

    fun onSuccess(value: Any?) {
        if (disposed) return
        disposed = true
        // A null success is turned into an error, so the observer's onSuccess never receives null.
        if (value == null) observer.onError(NullPointerException("onSuccess called with a null value")) else observer.onSuccess(value)
    }

    fun onError(error: Throwable) {
        // An error that arrives after disposal goes to the global error hooks instead of the
        // observer.
        if (disposed) {
            ErrorHooks.report(error)
            return
        }
        disposed = true
        observer.onError(error)
    }

    override fun dispose() {
        disposed = true
    }

    override fun isDisposed(): Boolean = disposed
}
