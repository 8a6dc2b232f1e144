/*
 * Sends the query, limit, source and session token in one suggestion request, suspends until it
 * completes, and returns only the response's choices.
 */
package app.search

import app.api.UserSession
import com.bumptech.glide.load.data.SuggestionDetail

class SuggestionsLoader(
    private val query: String,
    private val limit: Int,
    private val source: String
) {

    suspend fun load(): List<SuggestionDetail> {

        val response = UserSession.api().sendSuggestionRequest(
            query,
            limit,
            source,
            UserSession.token()
        ).await()

        return response.choices
    }

}
