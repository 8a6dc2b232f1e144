/*
 * A static entry point for Java callers that only forwards to the disposable's own dispose.
 */
package disposal

import disposables.Disposable

/** Disposes a call's emitter, so nothing more reaches its observer. */
object DisposeHelper {
    @JvmStatic
    fun dispose(disposable: Disposable) = disposable.dispose()
}
