/*
 * Loads one page of course details for the view model, reading its count to pick what to request
 * and then advancing it.
 */
package app.course

import app.api.UserSession
import com.bumptech.glide.load.data.CourseDetail
import course.CourseListViewModel

class CourseDetailPage(
    private val page: Int,
    private val owner: CourseListViewModel
) {
    suspend operator fun invoke(): List<CourseDetail> {
        val courseApi = UserSession.apiService
        // Requests the page after the one already loaded
        val response = CourseRepository.fetchCourseDetail(courseApi, page, owner.count + 1).await()
        // Runs only after the await returns, so a failed request leaves the count unchanged; from
        // count 0, 1 is sent and count becomes 1.
        owner.count++
        return response.course
    }
}
