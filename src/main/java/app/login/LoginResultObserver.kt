/*
 * Handles login results: it hides the progress bar and toasts the error resource, the welcome
 * line, or both. Only a message with content sets RESULT_OK and opens MainActivity.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.login.LoginPwdActivity

class LoginResultObserver(val progressBar: ProgressBar, val activity: LoginPwdActivity) : Observer<UiMessage?> {
    override fun onChanged(value: UiMessage?) {
        // A null message returns before hiding the progress bar.
        val message = value ?: return

        progressBar.visibility = View.GONE

        message.resId?.let {
            Toast.makeText(activity.applicationContext, it, Toast.LENGTH_SHORT).show()
        }

        message.content?.let {
            val welcome = activity.getString(R.string.welcome)
            // For example, welcome "Hi" and value "x" give "Hi x".
            val text = "$welcome ${it.value}"
            Toast.makeText(activity.applicationContext, text, Toast.LENGTH_LONG).show()
        }

        // Runs only for a message with content; an error message stops after its toast.
        if (message.content == null) return
        activity.setResult(Activity.RESULT_OK)
        activity.startActivity(Intent(activity, MainActivity::class.java))

    }
}
