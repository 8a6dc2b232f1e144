/*
 * Removes one course from the user's favourites using the session's API service and token, then
 * clears the course page's favourite flag in the shared view model.
 */
package app.course

import app.api.UserSession

class RemoveCourseCollection(
    private val courseId: String,
    private val store: CourseViewModel,
) {
    suspend operator fun invoke() {
        val api = UserSession.apiService()
        val token = UserSession.token()
        api.removeCollection(courseId, token).await()
        // The flag is cleared only after the request succeeds.
        store.isCollected = false
    }
}
