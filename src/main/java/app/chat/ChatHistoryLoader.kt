/*
 * Reads a chat id from the activity's intent, loads data for it on the IO dispatcher, then shows
 * it in the message list through a new adapter.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import app.mine.MultiTypeAdapter
import com.taldatra.lianyu.ui.chat.ChatDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatHistoryLoader(val activity: ChatDetailActivity){
    suspend fun load(){
        // Falls back to 0 when the intent lacks this extra.
        val chatId = activity.intent.getIntExtra(
            strings.StringTable.decode(-3656685147807123837L), 0)
        val viewModel = activity.viewModel.value
        // withContext resumes on the caller's dispatcher, so the adapter is set off the IO thread.
        val data = withContext(Dispatchers.IO){
            SuggestionReplyLoader(chatId).invoke(this)
        }
        (activity.binding.rvMessages as RecyclerView).adapter = MultiTypeAdapter(2, data)
    }
}
