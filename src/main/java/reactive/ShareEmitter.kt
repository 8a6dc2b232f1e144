/*
 * Guards one call's observer, passing values and one error through only while the emitter is not
 * disposed.
 */
package reactive

import app.vip.VipStatusListener
import disposables.Disposable

/** The emitter ShareSender writes one call's values to; it forwards them to [observer] until disposed. */
class ShareEmitter(@JvmField val observer: ShareObserver) : Emitter<Any?>, VipStatusListener, Disposable {
    @Volatile
    private var disposed = false

    override fun onNext(value: Any?) {
        // Values that arrive after dispose or after an error are dropped.
        if (!disposed) observer.onNext(value)
    }

    /** Ends the call with [error]; the emitter is disposed afterwards. */
    override fun onError(error: Throwable) {
        if (disposed) return
        // The finally block disposes the emitter even if the observer throws, so no later value or
        // error gets through.
        try {
            observer.onError(error)
        } finally {
            dispose()
        }
    }

    /**
     * A status reported through the listener is emitted like any other value.
     */
    override fun onVipStatus(status: Any?) = onNext(status)

    override fun dispose() {
        disposed = true
    }

    override fun isDisposed(): Boolean = disposed
}
