/*
 * Handles uncaught coroutine failures on the home screen by printing the stack trace and then
 * clearing the swipe-refresh spinner.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.ui.home.HomeFragment
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class HomeCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: HomeFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The spinner is reset in a new coroutine on the fragment's lifecycle scope, not in the
     * context of the coroutine that failed.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        fragment.lifecycleScope.launch(block = StopRefreshLambda(fragment))
    }
}
