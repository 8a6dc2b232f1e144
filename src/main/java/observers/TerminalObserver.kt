package observers

import reactive.ShareObserver

/** The last subscriber of a WeChat call: the chain's own actions have handled its values and error. */
class TerminalObserver : ShareObserver {
    @Volatile
    private var done = false

    override fun onNext(value: Any?) {}

    override fun onError(error: Throwable) {
        done = true
    }

    override fun onComplete() {
        done = true
    }

    fun isDisposed(): Boolean = done
}
