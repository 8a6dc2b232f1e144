/*
 * Wraps one API lookup as a suspend function value. Both invoke forms end in the same
 * searchArticles call for the stored course id, then await and return its response.
 */
package app.course

import com.bumptech.glide.load.data.CourseDetailRsp
import app.api.UserSession
import kotlinx.coroutines.CoroutineScope

class CourseDetailFetcher(
    private val courseId: String,
) : suspend (CoroutineScope) -> CourseDetailRsp {
    /** The coroutine-block form `withContext(Dispatchers.IO, CourseDetailFetcher(null, keyword))`; the first argument is unused. */
    constructor(@Suppress("UNUSED_PARAMETER") continuation: Any?, courseId: String) : this(courseId)

    /**
     * Ignores the scope and delegates to the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope): CourseDetailRsp = invoke()

    suspend operator fun invoke(): CourseDetailRsp {
        val response = UserSession.apiService().searchArticles(courseId).await()
        return response
    }
}
