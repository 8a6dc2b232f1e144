package app.agreement

import android.view.View

/**
 * A stateless singleton, so one shared instance serves every view it is set on.
 */
internal object ViewClickLambda : (View) -> Unit {
    // Click handler that intentionally does nothing.
    override fun invoke(p1: View) {
    }
}
