package app.course

import app.api.UserSession as NetworkUtil

class SiteJsonFetcher(
    private val url: String,
    private val sharer: SessionViewModel,
) {
    suspend operator fun invoke() {
        val api = NetworkUtil.apiService()
        val s = NetworkUtil.token()
        api.removeCollection(url, s).await()
        // The flag is cleared only after the request succeeds.
        sharer.isCollected = false
    }
}
