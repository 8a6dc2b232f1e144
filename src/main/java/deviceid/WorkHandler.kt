/*
 * Drops every message whose what is not 11. For 11, the type picks a path segment, and the first
 * row's value column becomes the result, which is published under DeviceIdProvider.LOCK.
 */
package deviceid

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The OAID worker: on message 11 it reads the id of the message's "type" (0 OAID, 1 VAID, 2 AAID,
 * 4 UDID) from the vivo id provider into DeviceIdProvider.cachedVaid and wakes the waiting caller.
 */
class WorkHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what != 11) return
        // A missing type key reads as 0 and so asks for OAID. Any value other than 0, 1 or 2 asks
        // for UDID.
        val name = when (msg.data.getInt("type")) {
            0 -> "OAID"
            1 -> "VAID"
            2 -> "AAID"
            else -> "UDID"
        }
        var value: String? = null
        try {
            val uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/$name")
            DeviceIdProvider.sqlHelper?.context?.contentResolver?.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToNext()) value = cursor.getString(cursor.getColumnIndex("value"))
            }
        } catch (e: Exception) {
            // no provider on this device: the id stays null
        }
        // notify must be called while LOCK is held, or it throws IllegalMonitorStateException. A
        // null value is published too, so the waiter wakes even when no id was found.
        synchronized(DeviceIdProvider.LOCK) {
            DeviceIdProvider.cachedVaid = value
            (DeviceIdProvider.LOCK as Object).notify()
        }
    }
}
