/*
 * Ends a chain by dropping each value and marking itself done on an error, on completion or on
 * dispose. After any of the three, isDisposed reports true.
 */
package observers

import reactive.ShareObserver

/** The last subscriber of a WeChat call: the chain's own actions have handled its values and error. */
class TerminalObserver : ShareObserver, disposables.Disposable {
    @Volatile
    private var done = false

    override fun onNext(value: Any?) {}

    /**
     * The error is only recorded as an end, so it goes no further once it reaches this subscriber.
     */
    override fun onError(error: Throwable) {
        done = true
    }

    override fun onComplete() {
        done = true
    }

    override fun isDisposed(): Boolean = done

    /** Ends this subscriber's interest (the course page's lifecycle binding disposes it on destroy). */
    override fun dispose() {
        done = true
    }
}
