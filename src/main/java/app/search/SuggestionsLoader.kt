package app.search

import app.api.NetworkUtil

class SuggestionsLoader(
    private val query: String,
    private val limit: Int,
    private val source: String
) {

    suspend fun load(): List<Suggestion> {

        // Suspends on await until the request finishes; the session token goes as clientKey.
        val response = NetworkUtil.UserSession.api.sendSuggestionRequest(
            query = query,
            limit = limit,
            source = source,
            clientKey = NetworkUtil.UserSession.token
        ).await()

        return response.choices
    }

}
