/*
 * Checks the password form again on every text change in either input.
 */
package login

import android.widget.EditText
import com.taldatra.lianyu.ui.login.LoginPwdActivity

/** The password form's text-change action: the form is checked again with both fields ([field] 0 account, 1 password). */
class VipStatus(
    private val activity: LoginPwdActivity,
    private val accountInput: EditText,
    private val passwordInput: EditText,
    private val field: Int
) : (String) -> Unit {
    /**
     * The changed text is not used. Both inputs are read again, so each check sees the current
     * account and password together, whichever field changed.
     */
    override fun invoke(text: String) =
        activity.viewModel.validateEmail(accountInput.text.toString(), passwordInput.text.toString())
}
