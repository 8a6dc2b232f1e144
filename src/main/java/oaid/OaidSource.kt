/*
 * Declares one read call, whose signature allows a null context.
 */
package oaid

import android.content.Context

/** A vendor OAID source (DeviceIdProvider): reads the device's OAID, or null. */
interface OaidSource {
    fun getOaid(context: Context?): String?
}
