/*
 * Java-callable wrapper around CoroutineScope.launch with the default start mode.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Launches a block in a scope with the default start. */
object ScopeLauncher {
    /**
     * A null context becomes EmptyCoroutineContext, so the new coroutine takes only the scope's
     * context; the Job from launch is returned.
     */
    @JvmStatic
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int) =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
