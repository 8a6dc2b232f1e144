package app.chat

import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.ui.chat.GenerateActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Exception handler for the generation coroutine: launches an error task
 * on the activity's lifecycle scope.
 */
class GenerateExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val activity: GenerateActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The error block is launched on the lifecycle scope, so it runs only while that scope is
     * active.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val scope = activity.lifecycleScope
        scope.launch(block = ErrorToastLambda(exception))
        // The request ended: hide the loading view and let the generate button start another.
        activity.binding.progress.visibility = android.view.View.GONE
        activity.binding.progress.clearAnimation()
        activity.isGenerating = false
    }
}
