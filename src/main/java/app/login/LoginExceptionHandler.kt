/*
 * A coroutine exception handler for the login screen: an uncaught failure launches
 * LoginToastAction on the activity.
 */
package app.login

import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.ui.login.LoginActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LoginExceptionHandler : AbstractCoroutineContextElement,
    CoroutineExceptionHandler {
    constructor(key: CoroutineExceptionHandler.Key, activity: LoginActivity): super(key) {
        this._activity = activity;
    }

    val _activity: LoginActivity

    override fun handleException(coroutineContext: CoroutineContext, throwable: Throwable) {
        val scope = _activity.lifecycleScope
        // Running it in lifecycleScope ties the toast action to the activity's lifecycle, so it is
        // cancelled if the activity is destroyed.
        scope.launch {
            LoginToastAction(_activity)(this)
        }
    }
}
