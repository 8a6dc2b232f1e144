/*
 * Awaits getHiddenSuggestions for the prompt, sent with the session token, and returns the first
 * choice's content.
 */
package app.chat

import app.api.UserSession

class ThirdSuggestionLoader(private val prompt: String) {
    suspend fun load(): String {
        val response = UserSession.apiService().getHiddenSuggestions(
            prompt,
            UserSession.token()
        ).await()
        // An empty choices list throws here.
        return response.choices[0].message.content
    }
}
