/*
 * Validates login form input and builds a registration message, publishing each result through
 * LiveData for observers. Both methods post with setValue, so callers must be on the main thread.
 */
package app.login

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.taldatra.lianyu.R
import app.data.AccountRepository
import app.network.ResultError
import app.network.ResultSuccess
import strings.StringTable
import auth.Challenge
import java.io.IOException
import java.util.UUID

class AccountViewModel(private val repo: AccountRepository) : ViewModel() {

    private val _registerResult = MutableLiveData<UiMessage>()
    /**
     * Exposes the same LiveData object, so observers receive every value that submitRegistration
     * sets.
     */
    val registerResultLive: MutableLiveData<UiMessage> = _registerResult

    private val _emailError = MutableLiveData<LoginFormState>()
    val emailErrorLive: MutableLiveData<LoginFormState> = _emailError

    fun validateEmail(email: String, pwd: String) {
        // Text containing '@' must match the platform email pattern, while text without '@' passes
        // whenever it is not blank, so "abc" counts as valid.
        val emailValid = if (email.contains('@')) {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } else {
            !email.isBlank()
        }
        when {
            !emailValid -> _emailError.setValue(
                LoginFormState(R.string.app_md_input_email)
            )
            // Reached only for a valid email: a password of six or more characters enables the
            // error state, and a shorter one gets the password prompt.
            pwd.length > 5 -> _emailError.setValue(
                LoginFormState(errorEnabled = true)
            )
            else -> _emailError.setValue(
                LoginFormState(contentRes = R.string.app_md_input_pwd)
            )
        }
    }

    fun submitRegistration(email: String, pwd: String) {
        // Failures are wrapped into an error result instead of being thrown
        val chRes = try {
            val nonce = UUID.randomUUID().toString()
            ResultSuccess(Challenge(nonce, StringTable.decode(-3656747278804027773L)))
        } catch (e: Throwable) {
            ResultError(IOException(StringTable.decode(-3656747317458733437L), e))
        }

        // On success the challenge's realm is shown as text, and an error falls back to the
        // ready-to-register string resource.
        if (chRes is ResultSuccess<*>) {
            val ch = chRes.value as Challenge
            _registerResult.setValue(
                UiMessage(content = LabelValue(ch.realm))
            )
        } else {
            _registerResult.setValue(
                UiMessage(resId = R.string.app_ready_to_register)
            )
        }
    }
}
