package app.course

import app.api.NetworkUtil

class SiteJsonFetcher(
    private val url: String,
    private val sharer: SessionViewModel,
) {
    suspend operator fun invoke() {
        val api = NetworkUtil.apiService()
        val s = NetworkUtil.sessionToken()
        api.requestJson(url, s).await()
        // The flag is cleared only after the request succeeds.
        sharer.pushTypeSub = false
    }
}
