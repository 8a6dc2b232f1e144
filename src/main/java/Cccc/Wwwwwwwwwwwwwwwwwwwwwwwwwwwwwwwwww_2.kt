package Cccc

import android.content.Context

/** A vendor OAID source (DeviceIdProvider): reads the device's OAID, or null. */
interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    fun getOaid(context: Context?): String?
}
