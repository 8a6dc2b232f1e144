package app.course

import app.api.NetworkUtil

class FavoriteCollectionsFetch {
    suspend operator fun invoke(): List<FavoriteCollection> {
        // Reads the session token on each call rather than once per instance.
        val response = NetworkUtil.UserSession.apiService.getFavoriteCourses(
            token = NetworkUtil.UserSession.token
        ).await()
        return response.collections
    }
}
