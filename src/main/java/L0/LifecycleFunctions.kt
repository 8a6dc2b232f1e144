package L0

import androidx.lifecycle.Lifecycle

/** Stand-in for the event filter of a lifecycle-bound subscription: passes only ON_DESTROY. */
object Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    @JvmField
    val Wwwwwwwwwwwwwwwwwwwwwwwwwww: (Lifecycle.Event) -> Boolean = { it == Lifecycle.Event.ON_DESTROY }
}

/** Stand-in for Rx's missing-error consumer: an error nobody handles is rethrown. */
object Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    @JvmField
    val Wwwwwwwwwwwwwwwwwwwwwwwwwww: (Throwable) -> Unit = { throw IllegalStateException(it) }
}

/** Stand-in for an Rx Action that runs [task] (only [kind] 1, "invoke", is used). */
class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(val task: () -> Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        task()
    }
}
