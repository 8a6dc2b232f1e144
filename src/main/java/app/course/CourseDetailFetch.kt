/*
 * Loads details for the course id given at construction through the repository and returns only
 * the response's course list.
 */
package app.course

import app.api.UserSession
import com.bumptech.glide.load.data.CourseDetail

class CourseDetailFetch(val courseId: Int) {

    suspend operator fun invoke(): List<CourseDetail> {
        // 获取课程详情数据
        val courseDetail = CourseRepository.fetchCourseDetail(UserSession.apiService, courseId)

        return courseDetail.await().course

    }
}
