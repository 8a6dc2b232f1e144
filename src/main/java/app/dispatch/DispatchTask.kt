/*
 * Runs one of several small main-thread jobs picked by kind, casting first and second to the types
 * that kind needs. Kind 17 shows a loading dialog that was held back, 19 passes clipboard text to
 * an emitter, and 20 scrolls a chat list to its last row.
 */
package app.dispatch

import app.ui.DarkStatusBarActivity
import app.ui.MessageDialog

/** A main-thread task of several kinds: [kind] selects what runs with [first] and [second]. */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            17 -> {
                // The delayed loading dialog: shown only while its screen still waits for a load.
                val dialog = first as MessageDialog
                val activity = second as DarkStatusBarActivity
                // A refCount above zero means the screen is still waiting for a load. A finishing
                // or destroyed activity skips the dialog entirely, and loadingDialog keeps its old
                // value.
                if (!activity.isFinishing && !activity.isDestroyed && activity.refCount > 0) {
                    activity.loadingDialog = dialog
                    dialog.show()
                }
            }
            19 -> {
                // The keyboard's paste: reads the clipboard's first item as text, once the input
                // window has focus (Android hides the clipboard from unfocused windows).
                val emitter = first as app.clipboard.ResultEmitter
                val context = second as android.content.Context
                val manager = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                val clip = manager.primaryClip
                // No clip, or a clip with zero items, gives an empty string. coerceToText also
                // turns a uri or intent item into text.
                val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context) else ""
                // The null check means onSuccess always gets a non-null string, even when
                // coerceToText returns null.
                emitter.onSuccess(text ?: "")
            }
            20 -> {
                // The simulated chat opens at its newest line.
                val activity = first as com.taldatra.lianyu.ui.chat.SimulateChatActivity
                val adapter = second as androidx.recyclerview.widget.RecyclerView.Adapter<*>
                (activity.binding.contentView as androidx.recyclerview.widget.RecyclerView).scrollToPosition(adapter.itemCount - 1)
            }
            else -> throw UnsupportedOperationException("DispatchTask kind $kind has no branch yet")
        }
    }
}
