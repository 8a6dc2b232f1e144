package app.course

import app.api.ApiService
import com.bumptech.glide.load.data.CourseDetailRsp
import kotlinx.coroutines.Deferred

/** The course list requests (`/articles/category`): page 0 is the first page, the API counts from 1. */
object CourseRepository {
    /** Ten courses a page: CourseDetailAdapter asks for more once a list holds ten. */
    fun fetchCourseDetail(api: ApiService, categoryId: Int, page: Int = 0): Deferred<CourseDetailRsp> =
        api.getArticlesByCategory(categoryId, page + 1, 10)
}
