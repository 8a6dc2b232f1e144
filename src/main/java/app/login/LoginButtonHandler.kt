/*
 * Handles clicks on the login screen and picks its action from the state code it was built with.
 * For state 0 it checks the phone number and shakes the agreement checkbox if it is unticked. It
 * then either sends a coroutine request with the phone and code, or shows a confirmation dialog
 * about the agreement. State 1 finishes the activity, and any other state launches
 * LoginCodeSendAction through launchGuarded. Coroutine work runs in the activity's lifecycleScope,
 * so it is cancelled along with that activity's lifecycle.
 */
package app.login

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.agreement.AnimatorCancelListener
import app.agreement.AnimatorRepeatListener
import app.agreement.ClickDispatcher
import app.network.util.AppContextHolder
import app.network.util.launchGuarded
import app.payment.PaymentLauncher
import app.api.UserSession
import com.taldatra.lianyu.ui.login.agreementCheckbox
import com.taldatra.lianyu.ui.login.codeInput
import com.taldatra.lianyu.ui.login.phoneInput
import kotlin.jvm.internal.Ref
import strings.StringTable
import app.ui.ConfirmDialog
import com.taldatra.lianyu.ui.login.LoginActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Being a (View) -> Unit, an instance can be passed wherever a click lambda is expected, and state
 * fixes which branch every invocation takes.
 */
class LoginButtonHandler(
    val loginActivity: LoginActivity,
    val state: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (state) {
            0 -> {
                // Read once for validation only; the request below rereads the field when its
                // coroutine runs.
                val phone = loginActivity.binding.phoneInput.text.toString()
                // Accept only 11-digit numbers starting with 1 and a second digit of 3-9
                if (phone.isEmpty() || phone.length != 11 || phone[0] != '1' || phone[1] !in '3'..'9') {
                    // Example: "12345678901" fails because its second digit is 2, while
                    // "13912345678" passes all four checks.
                    Toast.makeText(
                        AppContextHolder.appContext,
                        StringTable.StringTable.lookup(-3656718420918765949L),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Returning here skips the agreement check and the request, so a rejected
                    // number never reaches requestVerifyCode.
                    return
                }
                if (!loginActivity.binding.agreementCheckbox.isChecked) {
                    val cb = loginActivity.binding.agreementCheckbox
                    val existing = cb.animator
                    // A new shake starts only when none is running, so repeated taps do not stack
                    // animations on the same checkbox.
                    if (existing == null || !existing.isRunning) {
                        // Shared by both listeners of the shake animation
                        val shakeState = Ref.BooleanRef()
                        // The animated values run 0, 10, 0, -10, 0, 10 over 800 ms with a bounce
                        // interpolator and no repeats.
                        val anim = ObjectAnimator.ofFloat(
                            cb,
                            StringTable.StringTable.lookup(-3656686191484176765L),
                            0f,
                            10f,
                            0f,
                            -10f,
                            0f,
                            10f,
                        ).apply {
                            repeatCount = 0
                            duration = 800
                            interpolator = BounceInterpolator()
                            addListener(AnimatorRepeatListener(shakeState))
                            addListener(AnimatorCancelListener(shakeState))
                        }
                        anim.start()
                        // Storing the animator on the checkbox lets the running check above find
                        // it on the next tap.
                        cb.animator = anim
                    }
                }

                // The checkbox is read again instead of reusing the earlier result; when it is
                // unticked, the shake and the dialog both happen on the same tap.
                if (loginActivity.binding.agreementCheckbox.isChecked) {
                    val activity = loginActivity
                    val scope = activity.lifecycleScope
                    // Failures in the request or the code after it go to LoginRequestExceptionHandler.
                    scope.launch(LoginRequestExceptionHandler(CoroutineExceptionHandler.Key, activity)) {
                        val rsp = activity.viewModel.requestVerifyCode(
                            phone = activity.binding.phoneInput.text.toString(),
                            code = activity.binding.codeInput.text.toString(),
                        )
                        PaymentLauncher.startPayment(
                            StringTable.StringTable.lookup(-3656713632030230909L),
                            StringTable.StringTable.lookup(-3656713700749707645L),
                            StringTable.StringTable.lookup(-3656743988859079037L),
                        )
                        // Only status 1 saves the user and closes the screen; any other status
                        // keeps this screen open and shows a toast.
                        if (rsp.user.status == 1) {
                            UserSession.saveUser(rsp.user)
                            activity.finish()
                        } else {
                            Toast.makeText(
                                activity,
                                StringTable.StringTable.lookup(-3656713760879249789L),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    val dialog = ConfirmDialog(loginActivity)
                    dialog.title = StringTable.StringTable.lookup(-3656718498228177277L)
                    dialog.message = StringTable.StringTable.lookup(-3656718511113079165L)
                    dialog.confirmText = StringTable.StringTable.lookup(-3656718618487261565L)
                    dialog.cancelText = StringTable.StringTable.lookup(-3656718631372163453L)
                    // The cancel listener is built with the dialog itself and code 0, while the
                    // confirm listener gets the activity and code 1.
                    dialog.cancelListener = DialogClickListener(dialog, 0)
                    dialog.confirmListener = ClickDispatcher(1, loginActivity)
                    dialog.show()
                    dialog.show()
                }
            }
            1 -> {
                LoginActivity.sharedFactory
                loginActivity.finish()
            }
            else -> {
                // Failures from LoginCodeSendAction go to a LoginExceptionHandler bound to this
                // activity.
                loginActivity.lifecycleScope.launchGuarded(
                    LoginExceptionHandler(CoroutineExceptionHandler.Key, loginActivity),
                ) { LoginCodeSendAction(loginActivity)() }
            }
        }
    }
}
