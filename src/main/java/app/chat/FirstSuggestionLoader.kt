package app.chat

import app.api.UserSession as NetworkUtil

class FirstSuggestionLoader(private val prompt: String) {
    suspend fun load(): String {
        val response = NetworkUtil.apiService().getTuweiSuggestions(
            prompt,
            NetworkUtil.token()
        ).await()
        // Only the first choice is read; an empty choices list throws instead of returning.
        return response.choices[0].message.content
    }
}
