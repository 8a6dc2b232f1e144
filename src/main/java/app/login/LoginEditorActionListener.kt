/*
 * Sends the typed account and password through the activity's view model when the keyboard's done
 * action fires.
 */
package app.login

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.taldatra.lianyu.ui.login.LoginPwdActivity

class LoginEditorActionListener(
    val activity: LoginPwdActivity,
    val accountText: EditText,
    val passwordText: EditText
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 6 is the keyboard's "done" action
        if (actionId == 6) {
            activity.viewModel.submitRegistration(
                accountText.text.toString(),
                passwordText.text.toString()
            )
        }

        // Leaving the event unconsumed lets the platform's default editor handling still run.
        return false
    }
}
