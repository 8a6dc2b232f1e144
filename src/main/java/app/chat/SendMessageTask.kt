package app.chat

import android.widget.Toast
import app.network.util.AppContextHolder
import app.network.util.VipNavigator
import app.mine.MultiTypeAdapter
import app.api.UserSession
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMessageTask(
    private val activity: SimulateChatActivity,
    private val text: String,
    private val history: MultiTypeAdapter
) {
    suspend fun send() {
        // Reads the lazily created view model; the value itself is not needed here
        activity.viewModel.value
        val messages = UserSession.current.messages
        // Runs on the IO dispatcher so generation stays off the main thread; it sees the messages
        // read before this send is saved.
        val reply = withContext(Dispatchers.IO) { GenerateReplyTask(text, messages).run() }
        if (!UserSession.isLoggedIn()) {
            UserSession.login()
        }
        // The user text is saved before the reply so stored order matches the conversation.
        UserSession.saveMessage(text)
        UserSession.saveMessage(reply)
        (history.items as ArrayList<Any>).add(reply)
        history.notifyDataSetChanged()
        // Index of the reply just appended.
        activity.binding.recyclerView.Illllllllllllllllllllllllll(history.items.size - 1)
        if (UserSession.remaining() <= 0) {
            VipPurchaseActivity.CODE.let { VipNavigator.open(activity) }
            Toast.makeText(AppContextHolder.context,
                StringLookup.StringTable.getString(-3656681299516426621L),
                Toast.LENGTH_SHORT).show()
        }
        // Reached on every path without an exception, whether or not the purchase screen was
        // opened.
        activity.binding.messageInput.isEnabled = true
    }

}
