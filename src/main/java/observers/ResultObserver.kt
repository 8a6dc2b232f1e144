/*
 * A task hands over its cancel handle and then ends with either onSuccess or onError.
 */
package observers

import disposables.Disposable

/** Receives one result or one error of a single-value task (stand-in for Rx's SingleObserver). */
interface ResultObserver {
    /** Called first, with the handle that cancels the task. */
    fun appendRecord(disposable: Disposable)
    fun onSuccess(value: Any?)
    fun onError(error: Throwable)
}
