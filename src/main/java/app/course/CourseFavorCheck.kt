/*
 * Checks with the session token whether the course is collected, storing the result on the view
 * model before returning it.
 */
package app.course

import app.api.UserSession

class CourseFavorCheck(
    private val courseId: String,
    private val store: CourseViewModel
) {
    suspend operator fun invoke(): Boolean {
        val service = UserSession.apiService
        val token = UserSession.token()
        val collectionResponse = service.checkCollection(courseId, token).await()
        // Only a collected value of exactly 1 counts as collected; any other value gives false.
        store.isCollected = collectionResponse.collected == 1
        return collectionResponse.collected == 1
    }
}
