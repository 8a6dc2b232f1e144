package app.course

import com.bumptech.glide.load.data.CourseDetailRsp
import app.api.NetworkUtil

class CourseDetailFetcher(
    private val courseId: String,
) {
    suspend operator fun invoke(): CourseDetailRsp {
        // Failures from await propagate to the caller unchanged.
        val response = NetworkUtil.apiService().getCourseDetail(courseId).await()
        return response
    }
}
