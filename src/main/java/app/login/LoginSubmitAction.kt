/*
 * Acts as a string callback that submits registration through the activity's view model. It reads
 * the email and password texts from the fields at call time, and both mode branches make the same
 * call.
 */
package app.login

import android.widget.EditText
import com.taldatra.lianyu.ui.login.LoginPwdActivity

class LoginSubmitAction(
    val activity: LoginPwdActivity,
    val emailInput: EditText,
    val passwordInput: EditText,
    val mode: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (mode) {
            0 -> {
                activity.viewModel.submitRegistration(emailInput.text.toString(), passwordInput.text.toString())
            }
            else -> {
                activity.viewModel.submitRegistration(emailInput.text.toString(), passwordInput.text.toString())
            }
        }
    }
}
