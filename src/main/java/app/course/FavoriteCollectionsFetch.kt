/*
 * Fetches the current user's favorite courses with the session token and returns the response's
 * collections list.
 */
package app.course

import app.api.UserSession
import com.bumptech.glide.load.data.CourseDetail

class FavoriteCollectionsFetch {
    suspend operator fun invoke(): List<CourseDetail> {
        val response = UserSession.apiService.getFavoriteCourses(
            UserSession.token()
        ).await()
        return response.collections
    }
}
