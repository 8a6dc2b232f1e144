/*
 * Returns status unchanged when it is not empty; null and an empty string both give null.
 */
package app.checker

import android.content.Context

/** The SDK's registration check in [mode] 2 (full) or 3 (light): a non-empty status passes. */
class RegistrationChecker(@JvmField val mode: Int) {
    fun check(owner: Any?, context: Context, status: String?): String? = status?.takeIf { it.isNotEmpty() }
}
