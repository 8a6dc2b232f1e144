/*
 * dismiss closes the held dialog, and does nothing when that dialog is null.
 */
package app.controls

import android.app.Dialog

/** Holds a dialog that a click closes. */
class DialogHolder(@JvmField val dialog: Dialog?) {
    companion object {
        @JvmStatic
        fun dismiss(holder: DialogHolder) {
            holder.dialog?.dismiss()
        }
    }
}
