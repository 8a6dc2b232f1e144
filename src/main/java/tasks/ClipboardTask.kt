/*
 * subscribe forwards straight to invoke, so each subclass decides when its observer receives the
 * value.
 */
package tasks

import observers.ResultObserver

/** A task that delivers one value to the observer it is started with (stand-in for Rx's Single). */
abstract class ClipboardTask {
    /** Runs the task for [observer]. */
    abstract fun invoke(observer: ResultObserver)

    fun subscribe(observer: ResultObserver) = invoke(observer)
}
