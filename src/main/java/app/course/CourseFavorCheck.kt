package app.course

import app.api.NetworkUtil

class CourseFavorCheck(
    private val courseId: String,
    private val store: CourseStore
) {
    suspend operator fun invoke(): Boolean {
        val service = NetworkUtil.UserSession.apiService
        val token = NetworkUtil.UserSession.token
        val collectionResponse = service.checkCollection(courseId, token).await()
        // Only a collected value of exactly 1 counts as collected; anything else stores false.
        store.isCollected = collectionResponse.collected == 1
        return collectionResponse.collected == 1
    }
}
