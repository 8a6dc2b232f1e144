/*
 * Suspends until the session's API service returns the course category response, then hands it
 * back unchanged.
 */
package app.course

import app.api.UserSession
import app.api.ApiService
import com.bumptech.glide.load.data.CourseCategoryRsp

class CourseCategoryFetch {
    suspend operator fun invoke(): CourseCategoryRsp {

        val apiService: ApiService = UserSession.apiService

        return apiService.getCourseCategories().await()
    }
}
