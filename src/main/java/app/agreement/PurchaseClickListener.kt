/*
 * A callback with no fields; callers share the single INSTANCE instead of creating their own.
 */
package app.agreement

import app.callback.Action

/** The analytics callback the agreement's Agree button registers; it needs no handling here. */
class PurchaseClickListener : Action {
    companion object {
        @JvmField
        val INSTANCE = PurchaseClickListener()
    }
}
