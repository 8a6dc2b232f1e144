/*
 * Copies a fixed text to the clipboard when a row is long-pressed, then shows a short toast whose
 * wording depends on mode.
 */
package app.chat

import android.view.View
import android.widget.Toast
import recycler.BaseViewHolder
import app.clipboard.ClipboardUtil
import app.network.util.AppContextHolder
import strings.StringTable

class CopyOnLongClickListener(private val item: BaseViewHolder, private val text: String, private val mode: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Mode 0 takes the first branch; any other value takes the else branch, which copies the
        // same text and only picks a different toast string.
        when (0) {
            mode -> {
                ClipboardUtil.copy(item.itemView.context, text)
                Toast.makeText(AppContextHolder.context,
                    StringTable.StringTable.getString(-3656678782665591165L), Toast.LENGTH_SHORT).show()
            }
            else -> {
                ClipboardUtil.copy(item.itemView.context, text)
                Toast.makeText(AppContextHolder.context,
                    StringTable.StringTable.getString(-3656680427638065533L), Toast.LENGTH_SHORT).show()
            }
        }
        // Returning true consumes the long click.
        return true
    }
}
