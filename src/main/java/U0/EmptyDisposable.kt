package U0

import disposables.Disposable

/** Stand-in for Rx's EmptyDisposable: [NEVER] is a handle that holds nothing and reports itself disposed. */
enum class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 : Disposable {
    NEVER;

    override fun dispose() {}

    override fun isDisposed(): Boolean = true
}
