package app.chat

import androidx.recyclerview.widget.RecyclerView
import app.mine.MultiTypeAdapter
import com.taldatra.lianyu.ui.chat.ChatDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatHistoryLoader(val activity: ChatDetailActivity){
    suspend fun load(){
        // A missing extra gives chat id 0, which is still passed to loadHistory.
        val chatId = activity.intent.getIntExtra(
            R1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(-3656675286562212221L), 0)
        val viewModel = activity.viewModel.value
        // History is read off the main thread; the adapter is then set back on the caller's
        // context.
        val data = withContext(Dispatchers.IO){
            loadHistory(chatId)
        }
        (activity.binding.recyclerView as RecyclerView).adapter = MultiTypeAdapter(2, data)
    }
}
