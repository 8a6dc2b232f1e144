/*
 * Re-exports Kotlin's suspension marker; comparing a call's result to it by identity tells whether
 * the call suspended.
 */
package app.result

/** Kotlin's COROUTINE_SUSPENDED marker, under the name the coroutine lambdas return it by. */
object CoroutineResult {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
