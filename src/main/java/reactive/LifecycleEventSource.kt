/*
 * Turns a lifecycle's events into callbacks that pass through a filter. Each subscribe registers
 * one new observer.
 */
package reactive

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Stand-in for an Rx source of [lifecycle]'s events that pass [filter] ([kind] 5 = lifecycle events). */
class LifecycleEventSource(val kind: Int, val filter: (Lifecycle.Event) -> Boolean, val lifecycle: Lifecycle) {
    /** Registers [onNext] for every passing event and returns the registered observer. */
    fun subscribe(onNext: (Lifecycle.Event) -> Unit): LifecycleEventObserver {
        // The filter runs on every event, and events it rejects are dropped without calling
        // onNext.
        val observer = LifecycleEventObserver { _, event -> if (filter(event)) onNext(event) }
        // addObserver replays the events that lead up to the lifecycle's current state, so a
        // filter for ON_CREATE can fire at once.
        lifecycle.addObserver(observer)
        // Callers need this observer to call removeObserver; nothing here removes it.
        return observer
    }
}
