/*
 * A coroutine exception handler tied to one LoginActivity. Any uncaught exception in a coroutine
 * that uses it is passed to ErrorToastAction, which runs in a new coroutine of the activity's
 * lifecycle scope.
 */
package app.login

import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.ui.login.LoginActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The given key becomes this element's context key, which is how coroutines find their exception
 * handler.
 */
class LoginRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val loginActivity: LoginActivity,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The error is reported in a new coroutine in the activity's lifecycle scope, so it stops if
     * the activity is destroyed.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        loginActivity.lifecycleScope.launch { ErrorToastAction(exception)(this) }
    }
}
