/*
 * getAndSet swaps the action out atomically, so when dispose calls race, only one of them gets the
 * action and runs it. isDisposed turns true once the action is gone.
 */
package disposables

import java.util.concurrent.atomic.AtomicReference

/** A Disposable that runs [action] once, when first disposed. */
class ActionDisposable(action: Runnable) : Disposable {
    private val action = AtomicReference<Runnable?>(action)

    override fun dispose() {
        action.getAndSet(null)?.run()
    }

    override fun isDisposed(): Boolean = action.get() == null
}
