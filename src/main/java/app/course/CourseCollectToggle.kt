package app.course

import app.api.NetworkUtil

class CourseCollectToggle(
    private val courseId: String,
    private val store: CourseStore
) {
    suspend operator fun invoke() {
        val service = NetworkUtil.UserSession.apiService
        val token = NetworkUtil.UserSession.token
        service.addCollection(courseId, token).await()
        // Reached only if the request completes without throwing, so failures leave the store
        // unchanged.
        store.isCollected = true
    }
}
