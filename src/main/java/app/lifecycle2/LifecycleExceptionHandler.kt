/*
 * Acts as a coroutine exception handler that launches a new coroutine in a lifecycle scope to
 * toast the error and then run a callback.
 */
package app.lifecycle2

import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The key can only be CoroutineExceptionHandler.Key, so coroutines find this element as their
 * exception handler.
 */
class LifecycleExceptionHandler(handler: CoroutineExceptionHandler.Key, val scope: LifecycleCoroutineScope, val block: () -> Unit) :
    AbstractCoroutineContextElement(handler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 在作用域中提示错误，然后执行回调
        scope.launch(block = errorToast(exception, block))
    }
}
