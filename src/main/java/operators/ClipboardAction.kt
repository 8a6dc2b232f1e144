/*
 * Applies a mapper to every value of an upstream source. It can also subscribe itself with a final
 * observer that drops the mapped values and logs failures as warnings.
 */
package operators

import android.util.Log
import java.util.function.Function
import reactive.ShareObserver
import reactive.ShareSource

/** Maps each value of [source] with [mapper]; [execute] subscribes and runs the chain. [mode] 1 is the mapping form. */
class ClipboardAction(private val source: ShareSource, private val mapper: Function<*, *>, private val mode: Int) : ShareSource {
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(observer: ShareObserver) = source.subscribe(object : ShareObserver {
        // Each value is mapped on the thread that delivered it, and the mapped result goes
        // downstream. Errors and completion pass through without mapping.
        override fun onNext(value: Any?) = observer.onNext((mapper as Function<Any?, Any?>).apply(value))
        override fun onError(error: Throwable) = observer.onError(error)
        override fun onComplete() = observer.onComplete()
    })

    /** Runs the chain; its values end here and a failure is only logged. */
    fun execute() = subscribe(object : ShareObserver {
        override fun onNext(value: Any?) {}
        override fun onError(error: Throwable) {
            // A failure is logged as a warning with its stack trace and is not passed on.
            Log.w("ClipboardAction", "WeChat request failed", error)
        }
        override fun onComplete() {}
    })
}
