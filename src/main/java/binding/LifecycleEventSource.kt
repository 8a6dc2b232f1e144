/*
 * Turns a lifecycle-state check into a one-shot completion.
 */
package binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import callbacks.BoundAction
import observer.CompletionObserver

/** Completes its observer once the lifecycle that [check] (a BoundAction of kind 5) watches reaches its end state. */
class LifecycleEventSource(private val check: BoundAction) {
    /**
     * Runs the check on every event of the Lifecycle held in check.second. The first true result
     * removes this observer and completes the caller's observer exactly once. If the check never
     * returns true, the observer never completes.
     */
    fun subscribe(observer: CompletionObserver) {
        val lifecycle = check.second as Lifecycle
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (check() == true) {
                    lifecycle.removeObserver(this)
                    observer.onComplete()
                }
            }
        })
    }
}
