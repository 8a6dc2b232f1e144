/*
 * Marks a course as collected for the current user: it calls the API first and sets the store's
 * flag afterwards.
 */
package app.course

import app.api.UserSession

class AddCourseCollection(
    private val courseId: String,
    private val store: CourseViewModel
) {
    suspend operator fun invoke() {
        val service = UserSession.apiService
        // token() returns the session's user id.
        val token = UserSession.token()
        service.addCollection(courseId, token).await()
        // Reached only if the request completes without throwing, so failures leave the store
        // unchanged.
        store.isCollected = true
    }
}
