/*
 * Sends one feedback submission made of the session's user id, the given content and phone, and a
 * fixed fourth argument decoded by StringTable. The call suspends until it completes.
 */
package app.mine

import app.api.UserSession
import strings.StringTable

class FeedbackRequest(
    private val content: String,
    private val phone: String,
) {
    /**
     * Sends feedback tagged with the session user id; suspends until the request completes.
     */
    suspend fun send() {
        // ApiService is Java: arguments by position (user id, content, phone, image url).
        UserSession.apiService().submitFeedback(
            UserSession.userId(),
            content,
            phone,
                StringTable.decode(-3656754846536403325L)
        ).await()
    }
}
