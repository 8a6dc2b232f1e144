/*
 * Watches a login text field and sets the activity's button state as the text changes. Phone mode
 * checks an eleven-character number and shows a warning toast at most once per licenseChecked
 * reset. Other modes need a code of at least four characters and an eleven-character phone field.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import app.network.util.AppContextHolder
import strings.StringTable
import app.text2.PhoneValidator
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.login.LoginActivity.Companion.setButtonState
import com.taldatra.lianyu.ui.login.inputPhone

class LoginPhoneWatcher(
    private val activity: LoginActivity,
    private val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Any mode other than 0 treats the edited text as the code, so a three-character code
        // disables the button whatever the phone field holds.
        if (mode != MODE_PHONE) {
            val pwd = editable.toString()
            // The phone field is only read once the entered code is long enough.
            if (pwd.length < 4 || (activity.binding.inputPhone as EditText).text.toString().length < 11) {
                activity.setButtonState(false)
            } else {
                activity.setButtonState(true)
            }
            return
        }

        val phone = editable.toString()
        // Cutting the field down to two characters resets licenseChecked, so the next invalid
        // eleven-digit number shows the toast again.
        if (phone.length <= 2) {
            activity.licenseChecked = false
        }
        if (phone.length == 11) {
            val matches = PhoneValidator.matches(
                phone,
                StringTable.get(-3656713305612716413L)
            )
            // Even when the pattern matches, a second digit of 0, 1 or 2 rejects the number; for
            // example, one beginning 12 fails.
            val valid = matches && phone[1] in '3'..'9'
            if (valid) {
                activity.updateButtonState(true)
            } else {
                if (!activity.licenseChecked) {
                    val message = StringTable.get(-3656713314202651005L)
                    Toast.makeText(
                        AppContextHolder.context,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.licenseChecked = true
                }
                activity.updateButtonState(false)
            }
        } else {
            // Any length other than eleven disables the button without a toast.
            activity.updateButtonState(false)
        }
    }

    companion object {
        private const val MODE_PHONE = 0
    }
}
