/*
 * Coroutine exception handler for the course list. It passes the caught exception to
 * ShowErrorToastLambda, which stops the refresh spinner and toasts the exception's message.
 */
package app.course

import com.taldatra.lianyu.ui.course.CourseListFragment
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LoadErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: CourseListFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Launching in the lifecycle scope ties this UI work to the fragment's lifecycle.
        fragment.lifecycleScope.launch {
            ShowErrorToastLambda(fragment, exception)()
        }
    }

}
