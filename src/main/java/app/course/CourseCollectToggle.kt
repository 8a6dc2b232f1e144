package app.course

import app.api.UserSession as NetworkUtil

class CourseCollectToggle(
    private val courseId: String,
    private val store: SessionViewModel
) {
    suspend operator fun invoke() {
        val service = NetworkUtil.UserSession.apiService
        val token = NetworkUtil.UserSession.token()
        service.addCollection(courseId, token).await()
        // Reached only if the request completes without throwing, so failures leave the store
        // unchanged.
        store.isCollected = true
    }
}
