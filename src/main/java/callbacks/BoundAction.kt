/*
 * Packs two behaviors into one no-argument function chosen by kind. One returns the result of a
 * state check; the other disposes and then returns whatever removing the reference from
 * activeBindings yields. The casts are unchecked, so first and second must match the kind or
 * invoke throws ClassCastException.
 */
package callbacks

import androidx.lifecycle.Lifecycle
import app.disposal.CleanupPredicates
import disposables.Disposable
import java.lang.ref.WeakReference

/**
 * An action bound to two values; [kind] picks it. Kind 5 tells whether the lifecycle [second] has
 * reached the end state the rules [first] name; any other kind disposes [first] and drops the
 * binding kept under the reference [second].
 */
class BoundAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> (first as CleanupPredicates).destroyedCheck((second as Lifecycle).currentState)
        else -> {
            (first as Disposable).dispose()
            @Suppress("UNCHECKED_CAST")
            CleanupPredicates.activeBindings.remove(second as WeakReference<out Disposable>)
        }
    }
}
