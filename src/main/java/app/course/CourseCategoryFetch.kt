package app.course

import app.api.UserSession as NetworkUtil
import app.api.ApiService as CourseApi
import com.bumptech.glide.load.data.CourseCategoryRsp

class CourseCategoryFetch {
    suspend operator fun invoke(): CourseCategoryRsp {

        val apiService: CourseApi = NetworkUtil.UserSession.apiService

        // Unlike the collection requests, this call sends no session token.
        return apiService.getCourseCategories().await()
    }
}
