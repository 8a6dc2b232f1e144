/*
 * Holds the parts of a lifecycle-bound subscription: a filter that passes only the destroy event,
 * a handler that rethrows unhandled errors, and an action wrapper.
 */
package reactive

import androidx.lifecycle.Lifecycle

/** Stand-in for the event filter of a lifecycle-bound subscription: passes only ON_DESTROY. */
object DestroyEventFilter {
    @JvmField
    val IS_DESTROY: (Lifecycle.Event) -> Boolean = { it == Lifecycle.Event.ON_DESTROY }
}

/** Stand-in for Rx's missing-error consumer: an error nobody handles is rethrown. */
object ErrorMissingConsumer {
    /**
     * Wrapping the error in IllegalStateException keeps the original as its cause.
     */
    @JvmField
    val RETHROW: (Throwable) -> Unit = { throw IllegalStateException(it) }
}

/** Stand-in for an Rx Action that runs [task] (only [kind] 1, "invoke", is used). */
class ActionInvoker(val task: () -> Any?, val kind: Int) : () -> Unit {
    /**
     * The task's result is discarded, which fits the result into a Unit action.
     */
    override fun invoke() {
        task()
    }
}
