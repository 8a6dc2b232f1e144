/*
 * Covers LoginActivity's phone and SMS-code sign-in against the test backend. sendCode enters the
 * phone, taps the send control and polls the backend until it has recorded a code for that number.
 * Tests then enter a code, tick the agreement view and log in, and check UserSession, whether the
 * activity finishes, and the toasts and dialogs shown. Watchers on the two inputs decide when the
 * send and login buttons are enabled. The countdown hides the send control until it runs out.
 */
package com.taldatra.lianyu.login

import android.os.Looper
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.api.UserSession
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.launch.CheckedLicenseView
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.login.codeInput
import com.taldatra.lianyu.ui.login.countDown
import com.taldatra.lianyu.ui.login.loginButton
import com.taldatra.lianyu.ui.login.phoneInput
import com.taldatra.lianyu.ui.login.switchLoginText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class PhoneLoginTest : AppTestBase() {

    private val phone = "13912345678"

    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * The agreement view is looked up by id. It is used both as a plain view to tap and as a
     * CheckedLicenseView or Checkable.
     */
    private val LoginActivity.agreement: View get() = findViewById(R.id.license_view)

    private fun LoginActivity.sendCode(): String {
        binding.phoneInput.setText(phone)
        // switchLoginText acts as the send-code control.
        binding.switchLoginText.performClick()
        waitUntil { backend.lastCode(phone) != null }
        return backend.lastCode(phone)
    }

    @Test
    fun phoneAndSmsCodeLogInAndClose() {
        // B1: send code → the stand-in texts it → enter it, tick the agreement, log in.
        val login = open()
        val code = login.sendCode()
        // The countdown appears only once the code has been sent.
        waitUntil { login.binding.countDown.visibility == View.VISIBLE }
        login.binding.codeInput.text = code
        assertTrue(login.binding.loginButton.isEnabled)
        // Without ticking the agreement first, the login tap would shake the agreement view and
        // open a dialog instead.
        login.agreement.performClick()
        login.binding.loginButton.performClick()
        waitUntil { UserSession.isLoggedIn() }
        // The session's user id must be the one the backend holds for this phone.
        assertEquals(backend.userIdByPhone(phone), UserSession.userId())
        assertTrue(login.isFinishing)
    }

    @Test
    fun wrongCodeShowsTheErrorAndStays() {
        val login = open()
        val code = login.sendCode()
        // Picks a four-digit code that cannot equal the one sent.
        login.binding.codeInput.text = if (code == "0000") "1111" else "0000"
        login.agreement.performClick()
        login.binding.loginButton.performClick()
        // A wrong code shows a toast, leaves the user logged out and keeps the screen open.
        waitUntil { ShadowToast.getLatestToast() != null }
        assertFalse(UserSession.isLoggedIn())
        assertFalse(login.isFinishing)
    }

    @Test
    fun loginWithoutTheAgreementShakesItAndOffersToTickIt() {
        val login = open()
        login.binding.phoneInput.setText(phone)
        login.binding.codeInput.text = "1234"
        login.binding.loginButton.performClick()
        // A running animator on the agreement view is the shake.
        assertTrue((login.agreement as CheckedLicenseView).animator!!.isRunning)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Confirming the dialog only ticks the agreement; it does not log in.
        dialog.findViewById<TextView>(R.id.confirmBtn).performClick()
        assertTrue((login.agreement as Checkable).isChecked)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun watchersEnableTheButtonsOnlyForAValidPhoneAndCode() {
        val login = open()
        val send = login.binding.switchLoginText
        // Ten digits is too short, so send stays disabled.
        login.binding.phoneInput.setText("1391234567")
        assertFalse(send.isEnabled)
        // Eleven digits starting with 12 is still rejected. Only one toast is counted across both
        // invalid entries.
        login.binding.phoneInput.setText("12912345678")
        assertFalse(send.isEnabled)
        assertEquals(1, ShadowToast.shownToastCount())
        login.binding.phoneInput.setText("13912345678")
        assertTrue(send.isEnabled)
        // Three digits keeps login disabled; four enables it.
        login.binding.codeInput.text = "123"
        assertFalse(login.binding.loginButton.isEnabled)
        login.binding.codeInput.text = "1234"
        assertTrue(login.binding.loginButton.isEnabled)
    }

    @Test
    fun sendCodeComesBackWhenTheCountdownEnds() {
        val login = open()
        login.sendCode()
        waitUntil { login.binding.countDown.visibility == View.VISIBLE }
        assertEquals(View.GONE, login.binding.switchLoginText.visibility)
        // Sixty-one seconds outlasts the countdown, which then hides again and brings back the
        // send control.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.GONE, login.binding.countDown.visibility)
        assertEquals(View.VISIBLE, login.binding.switchLoginText.visibility)
    }

    @Test
    fun loginWithAnInvalidPhoneOnlyWarns() {
        val login = open()
        // With a seven-digit phone, the login tap warns by toast only: no agreement dialog and no
        // finish.
        login.binding.phoneInput.setText("1391234")
        login.agreement.performClick()
        login.binding.loginButton.performClick()
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        assertFalse(login.isFinishing)
    }
}
