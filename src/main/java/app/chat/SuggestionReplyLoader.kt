package app.chat

import app.api.UserSession
import com.bumptech.glide.load.data.ChatDetail
import com.bumptech.glide.load.data.ChatDetailRsp
import kotlinx.coroutines.CoroutineScope

// 回复数据获取
// Two forms: with a chat id it loads that chat example (/huashu/chatdetails); with a query and the
// earlier messages, load() asks for the simulated chat's reply (/doubao/dummygirlfriend).
class SuggestionReplyLoader private constructor(private val chatId: Int, val query: String, val messages: List<String>) :
    suspend CoroutineScope.() -> List<ChatDetail> {
    constructor(chatId: Int) : this(chatId, "", emptyList())
    constructor(query: String, messages: List<String>) : this(0, query, messages)

    override suspend operator fun invoke(scope: CoroutineScope): List<ChatDetail> {
        val response: ChatDetailRsp = UserSession.api().getChatDetail(chatId).await()
        // Marks the first and last entries before the chat text is read.
        response.markFirstAndLastBySameChatId()
        return response.chat
    }

    suspend fun load(): String{
        // Returns only the first choice's content; throws if choices is empty.
        return UserSession.api().getHistoryChatSuggestions(query,
            UserSession.userId(),messages).await().choices[0].message.content
    }
}
