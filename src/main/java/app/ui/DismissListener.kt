package app.ui

import android.content.DialogInterface

class DismissListener(private val dialog: ConfirmDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // The DialogInterface argument is ignored; only the ConfirmDialog's dismissListener runs, if set.
        this.dialog.dismissListener?.invoke()
    }
}
