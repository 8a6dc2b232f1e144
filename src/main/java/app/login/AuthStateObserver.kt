/*
 * Reacts to LiveData values in one of two ways, and the constructor used decides which. The first
 * constructor serves a login form: each LoginFormState enables or disables the button and sets
 * field errors from string resources. The second checks WeChat responses against a request. A
 * response that differs from the one held in the shared Ref and passes the matcher goes to the
 * waiter, which is then finished. A response the matcher rejects is only recorded.
 */
package app.login

import android.content.Context
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import callback.ResponseWaiter
import com.taldatra.lianyu.ui.login.LoginPwdActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlin.jvm.internal.Ref
import app.wxapi.WeChatApiHolder
import strings.StringTable

// Mode 0 shows the form state on the login screen, mode 1 waits for a matching WeChat response.
class AuthStateObserver : Observer<Any?> {
    /**
     * Picks the onChanged branch; each Any field holds a different type per mode, so the casts
     * below fail if the mode and constructor disagree.
     */
    val mode: Int
    val buttonOrLastResponse: Any
    val emailInputOrMatcher: Any
    val activityOrWaiter: Any
    val passwordInputOrRequest: Any

    constructor(button: Button, emailInput: EditText, activity: LoginPwdActivity, passwordInput: EditText) {
        mode = 0
        buttonOrLastResponse = button
        emailInputOrMatcher = emailInput
        activityOrWaiter = activity
        passwordInputOrRequest = passwordInput
    }

    constructor(
        lastResponse: Ref.ObjectRef<*>,
        matcher: (BaseReq, BaseResp) -> Boolean,
        request: BaseReq,
        waiter: ResponseWaiter
    ) {
        mode = 1
        buttonOrLastResponse = lastResponse
        emailInputOrMatcher = matcher
        passwordInputOrRequest = request
        activityOrWaiter = waiter
    }

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null state returns early, leaving the button and errors as they were.
                val state = value as LoginFormState? ?: return

                (buttonOrLastResponse as Button).isEnabled = state.showEnabled

                val context: Context = activityOrWaiter as LoginPwdActivity
                // Errors are only set here, never cleared; a null resource id keeps any earlier
                // error on the field.
                state.emailErrorRes?.let { (emailInputOrMatcher as EditText).error = context.getString(it) }
                state.passwordErrorRes?.let { (passwordInputOrRequest as EditText).error = context.getString(it) }
            }
            else -> {
                val response = value as BaseResp
                // Compares by equals with the Ref's current element and ignores an equal response;
                // this branch never updates the Ref.
                if ((buttonOrLastResponse as Ref.ObjectRef<*>).element != response) {
                    @Suppress("UNCHECKED_CAST")
                    val matches = (emailInputOrMatcher as (BaseReq, BaseResp) -> Boolean)
                        .invoke(passwordInputOrRequest as BaseReq, response)
                    if (!matches) {
                        WeChatApiHolder.record(StringTable.lookup(-3656738053214275965L))
                    } else {
                        val waiter = activityOrWaiter as ResponseWaiter
                        waiter.deliver(response)
                        waiter.finish()
                    }
                }
            }
        }
    }
}
