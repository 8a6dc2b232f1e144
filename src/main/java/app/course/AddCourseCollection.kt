package app.course

import app.api.UserSession

class AddCourseCollection(
    private val courseId: String,
    private val store: CourseViewModel
) {
    suspend operator fun invoke() {
        val service = UserSession.UserSession.apiService
        val token = UserSession.UserSession.token()
        service.addCollection(courseId, token).await()
        // Reached only if the request completes without throwing, so failures leave the store
        // unchanged.
        store.isCollected = true
    }
}
