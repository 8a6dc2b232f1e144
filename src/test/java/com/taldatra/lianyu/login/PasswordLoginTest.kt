/*
 * Checks LoginPwdActivity's form. Field validation sets error texts and the login button's enabled
 * state, and a valid submission ends in a welcome toast and MainActivity. The failure test feeds a
 * UiMessage straight into LoginResultObserver, bypassing the form, to show that a message-only
 * result just toasts its string and starts no activity.
 */
package com.taldatra.lianyu.login

import android.view.View
import android.widget.EditText
import app.login.LoginResultObserver
import app.login.UiMessage
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.login.LoginPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PasswordLoginTest : AppTestBase() {

    @Test
    fun validFormWelcomesAndOpensMain() {
        // B3: a valid account and a password of 6+ enable the button; submitting welcomes and opens Main.
        val form = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get()
        assertFalse(form.binding.loginButton.isEnabled)
        // The progress bar is hidden before submitting. It is hidden again by the time
        // performClick returns, so the success result has already been handled.
        assertEquals(View.GONE, form.binding.progressBar.visibility)
        // The fields as the layout labels them: the e-mail field and the masked password field.
        form.findViewById<EditText>(R.id.username).setText("user@example.com")
        // Seven characters meets the six-character minimum.
        form.findViewById<EditText>(R.id.password).setText("secret1")
        assertTrue(form.binding.loginButton.isEnabled)
        form.binding.loginButton.performClick()
        assertEquals(View.GONE, form.binding.progressBar.visibility)
        // The toast only has to begin with the welcome string; more text may follow it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(form.getString(R.string.welcome)))
        assertEquals(MainActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailureMessageOnlyShowsItsToastAndOpensNothing() {
        val form = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get()
        // A message carrying only a resource id stands for a failed result.
        LoginResultObserver(form.binding.progressBar, form).onChanged(UiMessage(resId = R.string.app_ready_to_register))
        assertEquals(form.getString(R.string.app_ready_to_register), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun badEmailThenShortPasswordShowTheirErrorsAndKeepTheButtonOff() {
        val form = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get()
        val email = form.findViewById<EditText>(R.id.username)
        val password = form.findViewById<EditText>(R.id.password)
        // An address with no domain after the @ sets the e-mail error. The password field was
        // never touched, so it has no error.
        email.setText("user@")
        assertEquals(form.getString(R.string.app_md_input_email), email.error?.toString())
        assertNull(password.error)
        email.setText("user@example.com")
        // Five characters is one short of the minimum, so the password error is set.
        password.setText("12345")
        assertEquals(form.getString(R.string.app_md_input_pwd), password.error?.toString())
        // Either invalid field keeps the button disabled.
        assertFalse(form.binding.loginButton.isEnabled)
    }
}
