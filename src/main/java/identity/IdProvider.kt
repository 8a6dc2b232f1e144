/*
 * isSupported reports whether the service can be used here, and getId returns its result or null.
 */
package identity

import android.content.Context
import oaid.OaidResult

/** A vendor service that can tell the device's OAID. */
interface IdProvider {
    fun isSupported(context: Context): Boolean
    fun getId(context: Context): OaidResult?
}
