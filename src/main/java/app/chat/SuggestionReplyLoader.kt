package app.chat

import app.api.NetworkUtil
import com.bumptech.glide.load.data.ChatDetailRsp
import kotlinx.coroutines.CoroutineScope

// 回复数据获取
class SuggestionReplyLoader(private val chatId: Int) :
    suspend CoroutineScope.() -> String {
    override suspend operator fun CoroutineScope.invoke(): String {
        val response: ChatDetailRsp = NetworkUtil.UserSession.api().fetchChatDetailAsync(chatId).await()
        // Marks the first and last entries before the chat text is read.
        response.markFirstAndLastBySameChatId()
        return response.chat
    }
}
