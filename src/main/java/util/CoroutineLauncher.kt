package util

import app.network.util.launchGuarded
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/** Launches a guarded coroutine in a screen's scope (`launchWithHandler` in the positional form its callers write). */
object CoroutineLauncher {
    /** [mask] is the default-arguments mask of the callers' form; a null [handler] takes the default one. */
    @JvmStatic
    fun launch(scope: androidx.lifecycle.LifecycleCoroutineScope, handler: CoroutineExceptionHandler?, block: suspend (CoroutineScope) -> Unit, mask: Int) =
        scope.launchGuarded(handler, block)
}
