/*
 * A mutable flag that stays false until something sets it at runtime.
 */
package com.taldatra.lianyu

/** Build-wide switches: [isDebug] lets a debug run skip the start-up login requirement. */
object Constants {
    @JvmField
    var isDebug: Boolean = false
}
