/*
 * EMPTY is one shared Runnable whose run does nothing, for use wherever an action is required.
 */
package functions

/** Shared no-op actions (stand-in for Rx's Functions). */
object Actions {
    @JvmField
    val EMPTY = Runnable { }
}
