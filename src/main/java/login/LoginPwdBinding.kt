package login

import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout/activity_login_pwd that LoginPwdActivity looks up. */
class LoginPwdBinding(
    val root: ConstraintLayout,
    val progressBar: ProgressBar,
    val loginButton: Button,
    val passwordInput: EditText,
    val accountInput: EditText
)
