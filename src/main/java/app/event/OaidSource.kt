/*
 * getOaid needs a non-null context, unlike isSupported, and may return null.
 */
package app.event

import android.content.Context
import oaid.OaidResult

/** A vendor's OAID source. */
interface OaidSource {
    fun isSupported(context: Context?): Boolean
    fun getVendor(): String
    fun getOaid(context: Context): OaidResult?
}
