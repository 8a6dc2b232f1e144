/*
 * ActionDisposable runs its action on the first dispose, while EmptyDisposable.NEVER always
 * reports itself disposed.
 */
package disposables

/** A handle on work that can be cancelled once (stand-in for the Rx-style Disposable the code names). */
interface Disposable {
    fun dispose()
    fun isDisposed(): Boolean
}
