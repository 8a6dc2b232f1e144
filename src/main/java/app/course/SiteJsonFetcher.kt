package app.course

import app.api.UserSession

class SiteJsonFetcher(
    private val url: String,
    private val sharer: CourseViewModel,
) {
    suspend operator fun invoke() {
        val api = UserSession.apiService()
        val token = UserSession.token()
        api.removeCollection(url, token).await()
        // The flag is cleared only after the request succeeds.
        sharer.isCollected = false
    }
}
