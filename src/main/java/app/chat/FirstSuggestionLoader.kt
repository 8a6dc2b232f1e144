/*
 * Requests suggestions for the prompt with the session token and returns the first choice's text.
 */
package app.chat

import app.api.UserSession

class FirstSuggestionLoader(private val prompt: String) {
    suspend fun load(): String {
        val response = UserSession.apiService().getTuweiSuggestions(
            prompt,
            UserSession.token()
        ).await()
        // An empty choices list throws here.
        return response.choices[0].message.content
    }
}
