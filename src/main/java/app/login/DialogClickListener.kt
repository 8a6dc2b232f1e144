/*
 * Maps a click on a ConfirmDialog view to an action chosen by the index given at construction;
 * most indexes just dismiss the dialog.
 */
package app.login

import android.view.View
import app.ui.ConfirmDialog

class DialogClickListener(private val dialog: ConfirmDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> dialog.dismiss()
            3 -> dialog.dismiss()
            4 -> dialog.dismiss()
            5 -> dialog.dismiss()
            6 -> {
                dialog.cancelListener?.onClick(v)
                // Index 6 closes the dialog only when cancelOnTouchOutside is set; otherwise the
                // dialog stays open after the cancel callback runs.
                if (dialog.cancelOnTouchOutside) {
                    dialog.cancel()
                }
            }
            7 -> {
                dialog.confirmListener?.onClick(v)
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
