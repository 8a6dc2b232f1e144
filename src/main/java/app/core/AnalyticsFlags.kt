/*
 * A global mutable switch for analytics collection, on by default.
 */
package app.core

/** Whether analytics collection is on. */
object AnalyticsFlags {
    @JvmField
    var enabled = true
}
