/*
 * Values arrive untyped as Any?, so each observer casts what it needs.
 */
package reactive

/** Receives what a WeChat call produces: its progress and result values, then an error or its completion. */
interface ShareObserver {
    fun onNext(value: Any?)
    fun onError(error: Throwable)
    fun onComplete()
}
