/*
 * Tests the two-step keyboard setup guide and the floating bubble service. Step 1 sends the user
 * to the system input-method settings and finishes on resume once the InputMethodManager shadow
 * lists this keyboard as enabled. Step 2 then asks for the overlay permission; once it is granted,
 * it starts FloatingWindowService and opens KeyboardSettingActivity. The bubble test starts the
 * service directly, dispatches synthetic touches to tell a tap from a drag, and checks that a
 * tap's target depends on whether the keyboard is enabled. App.privacyAgreed is set while the
 * service runs and cleared on destroy, so each test resets it and the overlay permission first.
 */
package com.taldatra.lianyu.keyboard

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.taldatra.lianyu.App
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.keyboard.ChatInputMethodService
import com.taldatra.lianyu.ui.keyboard.FloatingWindowService
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep1Activity
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep2Activity
import com.taldatra.lianyu.ui.keyboard.KeyboardSettingActivity
import com.taldatra.lianyu.ui.keyboard.SwitchImmActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import strings.StringTable
import java.time.Duration

/** E4, E5: the keyboard setup guide and the floating bubble. */
class GuideAndBubbleTest : AppTestBase() {

    /**
     * A getter, so each use reads the current application rather than a value captured when the
     * test object was created.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The bubble's running flag is process state; each test starts as a fresh process. */
    @Before
    fun freshProcess() {
        App.privacyAgreed = false
        ShadowSettings.setCanDrawOverlays(false)
    }

    /** What the user does in the system's keyboard settings: switches this keyboard on. */
    private fun enableKeyboard() = shadowOf(app.getSystemService(InputMethodManager::class.java))
        .setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, ChatInputMethodService::class.java.name, "恋语", null)))

    /**
     * Started activities are read from the application's shadow, which covers activity starts made
     * through any context.
     */
    private fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun guideEnablesTheKeyboardThenTheOverlayThenStartsTheBubbleAndOpensToneSettings() {
        val step1 = Robolectric.buildActivity(GuideKeyboardStep1Activity::class.java).setup()
        // Setting up step 1 shows a toast right away. Its expected text comes from StringTable.
        assertEquals(StringTable.decode(-3656728557041584509L), ShadowToast.getTextOfLatestToast())
        step1.get().findViewById<View>(R.id.iv_back).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextActivity()!!.action)
        enableKeyboard()
        // Pause then resume runs the check the activity makes on returning from settings.
        step1.pause().resume()
        assertTrue(step1.get().isFinishing)
        // Step 2 is built from the intent step 1 started when it finished.
        val step2 = Robolectric.buildActivity(GuideKeyboardStep2Activity::class.java, nextActivity()).setup()

        // Without the overlay permission the button opens its settings screen and the step stays.
        step2.get().findViewById<View>(R.id.iv_back).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextActivity()!!.action)
        // The toast appears only after a delay, so the clock moves a second before its text is
        // compared.
        later(1000)
        assertEquals(StringTable.decode(-3656730159064385917L), ShadowToast.getTextOfLatestToast())
        assertFalse(step2.get().isFinishing)

        ShadowSettings.setCanDrawOverlays(true)
        // Returning with the permission granted starts the bubble service and the settings screen,
        // and step 2 finishes.
        step2.pause().resume()
        later(1000)
        assertEquals(FloatingWindowService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(KeyboardSettingActivity::class.java.name, nextActivity()!!.component!!.className)
        assertTrue(step2.get().isFinishing)
    }

    @Test
    fun bubbleShowsAtTheRightEdgeDragsAndATapOpensThePickerOrTheGuide() {
        ShadowSettings.setCanDrawOverlays(true)
        // create then startCommand with flags 0 and start id 1, the way the system would deliver a
        // first start.
        val controller = Robolectric.buildService(FloatingWindowService::class.java).create().startCommand(0, 1)
        val bubble = controller.get().floatingView!!
        val params = bubble.layoutParams as WindowManager.LayoutParams
        assertTrue(App.privacyAgreed)
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type)
        // x equal to the screen width places the bubble at the right edge.
        assertEquals(app.resources.displayMetrics.widthPixels, params.x)
        // Both event times are 0 and the meta state is 0. The coordinates are given in the
        // bubble's own frame.
        fun touch(action: Int, x: Float, y: Float) = bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

        // A tap: the keyboard is not enabled yet, so the guide opens.
        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(MotionEvent.ACTION_UP, 10f, 10f)
        assertEquals(GuideKeyboardStep1Activity::class.java.name, nextActivity()!!.component!!.className)

        // A drag moves the bubble and opens nothing.
        val (x, y) = params.x to params.y
        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(MotionEvent.ACTION_MOVE, -50f, 40f)
        touch(MotionEvent.ACTION_UP, -50f, 40f)
        // The finger moves from (10, 10) to (-50, 40), a delta of (-60, +30), and the window
        // position moves by that same delta.
        assertEquals(x - 60 to y + 30, params.x to params.y)
        // A drag opens no screen, so no intent was recorded.
        assertNull(nextActivity())

        // With the keyboard enabled, a tap opens the switcher, which shows the picker and closes.
        enableKeyboard()
        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(MotionEvent.ACTION_UP, 10f, 10f)
        // The switcher is built from the intent the tap started, which shows the tap routes to
        // SwitchImmActivity once the keyboard is enabled.
        val switcher = Robolectric.buildActivity(SwitchImmActivity::class.java, nextActivity()).setup().get()
        assertEquals(SwitchImmActivity::class.java.name, switcher.componentName.className)
        // The picker is shown after a short delay, so 300 ms pass before it is checked.
        later(300)
        assertTrue(switcher.inputMethodPickerShown)
        // Regaining window focus after the picker closes makes the switcher finish.
        switcher.onWindowFocusChanged(true)
        assertTrue(switcher.isFinishing)

        controller.destroy()
        // Destroying the service clears the flag it set while running.
        assertFalse(App.privacyAgreed)
    }
}
