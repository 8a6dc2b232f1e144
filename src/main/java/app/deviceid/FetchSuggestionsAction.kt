/*
 * Fetches suggestion choices for the given label, limit and locale through the session API,
 * sending the current user id with them.
 */
package app.deviceid

import app.api.UserSession
import com.bumptech.glide.load.data.SuggestionDetail

class FetchSuggestionsAction(

    val label: String,
    val limit: Int,
    val locale: String,

    ) {

    suspend operator fun invoke(): List<SuggestionDetail> {

        return UserSession.apiService.sendSuggestionRequest(label, limit, locale, UserSession.userId).await().choices
    }
}
