/*
 * Copies text to the clipboard as a plain-text clip with no label; null text is copied as an empty
 * string.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context


/** Puts text on the system clipboard. */
object ClipboardUtil {
    @JvmStatic
    fun copy(context: Context, text: CharSequence?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }
}
