package app.search

import app.api.UserSession as NetworkUtil
import com.bumptech.glide.load.data.SuggestionDetail

class SuggestionsLoader(
    private val query: String,
    private val limit: Int,
    private val source: String
) {

    suspend fun load(): List<SuggestionDetail> {

        // Suspends on await until the request finishes; the session token goes as clientKey.
        val response = NetworkUtil.UserSession.api().sendSuggestionRequest(
            query,
            limit,
            source,
            NetworkUtil.UserSession.token()
        ).await()

        return response.choices
    }

}
