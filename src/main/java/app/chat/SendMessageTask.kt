/*
 * Loads a reply to the user's text off the main thread, saves both messages to the session,
 * appends the reply to the chat history, scrolls to it and re-enables input. When the session
 * reports no remaining replies, it calls VipNavigator.open and shows a toast.
 */
package app.chat

import android.widget.Toast
import app.network.util.AppContextHolder
import app.network.util.VipNavigator
import app.mine.MultiTypeAdapter
import app.api.UserSession
import androidx.recyclerview.widget.RecyclerView
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import strings.StringTable
import kotlinx.coroutines.withContext

class SendMessageTask(
    private val activity: SimulateChatActivity,
    private val text: String,
    private val history: MultiTypeAdapter
) : suspend CoroutineScope.() -> Unit {
    /** The send as a coroutine block (ViewClickHandler 11 launches it). */
    override suspend fun invoke(scope: CoroutineScope) = send()

    suspend fun send() {
        // Reads the lazily created view model; the value itself is not needed here
        activity.viewModel.value
        val messages = UserSession.cache.getList()
        // The loader runs on the IO dispatcher, and withContext then resumes on the caller's
        // context, so the view updates below run where the task was launched.
        val reply = withContext(Dispatchers.IO) { SuggestionReplyLoader(text, messages).load() }
        // Non-VIP users use up one free reply.
        if (!UserSession.isVip()) {
            UserSession.refresh()
        }
        // The sent text is saved before the reply, so the stored messages keep conversation order.
        UserSession.saveMessage(text)
        UserSession.saveMessage(reply)
        (history.items as ArrayList<Any>).add(reply)
        history.notifyDataSetChanged()
        (activity.binding.contentView as RecyclerView).scrollToPosition(history.items.size - 1)
        if (UserSession.remaining() <= 0) {
            VipNavigator.open(activity)
            Toast.makeText(AppContextHolder.context,
                StringTable.StringTable.getString(-3656681299516426621L),
                Toast.LENGTH_SHORT).show()
        }
        activity.binding.inputText.isEnabled = true
    }

}
