/*
 * A single-constant enum gives one shared instance. dispose does nothing, and isDisposed always
 * returns true.
 */
package disposables

/** Stand-in for Rx's EmptyDisposable: [NEVER] is a handle that holds nothing and reports itself disposed. */
enum class EmptyDisposable : Disposable {
    NEVER;

    override fun dispose() {}

    override fun isDisposed(): Boolean = true
}
