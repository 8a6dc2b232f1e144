package app.chat

import app.api.NetworkUtil

class SuggestionReplyLoader(val query: String, val messages: List<HistoryChatBean>) {
    suspend fun load(): String{
        // Returns only the first choice's content; throws if choices is empty.
        return NetworkUtil.api.getHistoryChatSuggestions(query,
            NetworkUtil.userId,messages).await().choices[0].message.content
    }
}
