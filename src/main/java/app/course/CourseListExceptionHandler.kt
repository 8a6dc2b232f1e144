/*
 * Coroutine exception handler for the course list. It ignores the thrown exception and runs
 * ShowToastLambda, which clears the fragment's initialized flag and shows a fixed toast.
 */
package app.course

import com.taldatra.lianyu.ui.course.CourseListFragment
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CourseListExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: CourseListFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The lifecycle scope's Main dispatcher runs the toast on the main thread, whichever
        // thread failed.
        fragment.lifecycleScope.launch {
            ShowToastLambda(fragment)()
        }
    }

}
