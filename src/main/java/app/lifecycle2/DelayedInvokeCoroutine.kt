/*
 * Wraps a suspending block as a CoroutineScope receiver lambda that ignores its scope.
 */
package app.lifecycle2

import kotlinx.coroutines.CoroutineScope

fun scopedInvoke(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
