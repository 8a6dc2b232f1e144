/*
 * Handles a failed send: it shows the error as a toast, prints the stack trace, puts the unsent
 * text back into the input and re-enables it.
 */
package app.chat

import android.widget.Toast
import app.network.util.AppContextHolder
import strings.StringTable
import com.taldatra.lianyu.ui.chat.SimulateChatActivity

class ShowErrorTask(
    private val error: Throwable,
    private val activity: SimulateChatActivity,
    private val text: String
) {
    fun show() {
        // A null message falls back to a string-table text.
        val errorMsg = error.message ?: StringTable.StringTable.getString(-3656673371006798205L)
        error.printStackTrace()
        Toast.makeText(AppContextHolder.context, errorMsg, Toast.LENGTH_SHORT).show()
        // Puts the unsent text back into the input
        activity.binding.inputText.setText(text)
        activity.binding.inputText.isEnabled = true
    }
}
