/*
 * Checks the prompts MainActivity shows depending on three things: whether this app's keyboard is
 * enabled, whether overlays are allowed, and whether the floating bubble is wanted. The outcome is
 * a guide panel, a one-time overlay dialog, or starting FloatingWindowService. enableKeyboard
 * registers an InputMethodInfo for this package with the shadow input method manager, so Main's
 * check finds the keyboard enabled. ShadowSettings sets the overlay permission.
 */
package com.taldatra.lianyu.main

import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.api.UserSession
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.keyboard.FloatingWindowService
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep1Activity
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

class MainPromptsTest : AppTestBase() {

    private fun enableKeyboard() {
        val context = RuntimeEnvironment.getApplication()
        val imm = context.getSystemService(InputMethodManager::class.java)
        // The entry only needs this package's name; the service name and label are placeholders,
        // and there is no settings activity.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(context.packageName, "Ime", "Ime", null)))
    }

    @Test
    fun keyboardNotEnabledShowsTheGuidePanel() {
        // A6: with this app's keyboard not enabled, Main shows its guide panel after 100 ms.
        TestLogin.login(backend)
        // Only created, not resumed, so the panel can be checked before the delayed show runs.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val main = controller.get()
        assertEquals(View.GONE, main.binding.panel.visibility)
        controller.start().resume().visible()
        // The panel appears only after the 100 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, main.binding.panel.visibility)
        main.binding.firstImage.performClick()
        assertEquals(GuideKeyboardStep1Activity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // secondImage hides the whole container.
        main.binding.secondImage.performClick()
        assertEquals(View.GONE, main.binding.container.visibility)
    }

    @Test
    fun keyboardEnabledWithoutOverlayAsksForTheBubblePermission() {
        // Keyboard enabled, overlay not allowed, bubble wanted: onResume offers the overlay step once.
        TestLogin.login(backend)
        // The bubble is wanted, which is what makes a missing overlay permission prompt.
        UserSession.setFloatingEnabled(true)
        enableKeyboard()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.confirmBtn).performClick()
        assertEquals(GuideKeyboardStep2Activity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // Another resume must not show the dialog again, so it is offered only once.
        controller.pause().resume()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun keyboardAndOverlayAllowedStartTheBubbleAfterResume() {
        TestLogin.login(backend)
        enableKeyboard()
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Five seconds lets the delayed start of the bubble service run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(FloatingWindowService::class.java.name, service.component!!.className)
        // With both permissions in place, no dialog is shown.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }
}
