/*
 * Checks GenerateActivity in its three modes and its guard branches. openGenerate builds the
 * screen from the intent that GenerateActivity.open starts. generate types a word and clicks
 * hintText, which acts as the submit control. The result is polled with waitAdvancing because
 * contentText fills in through delayed steps posted to the main looper. The backend from
 * AppTestBase answers the requests and lets a test change a user's trial count mid-run.
 * UserSession holds the local user, and that user's treecount decides whether a tap opens the VIP
 * screen.
 */
package com.taldatra.lianyu.chat

import android.view.View
import app.api.UserSession
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.home.waitAdvancing
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.chat.GenerateActivity
import com.taldatra.lianyu.ui.chat.HuaShuActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GenerateTest : AppTestBase() {

    /** Opens the generate screen in [mode] with GenerateActivity.open, as Home's entries do. */
    private fun openGenerate(mode: Int): GenerateActivity {
        val from = Robolectric.buildActivity(HuaShuActivity::class.java).setup().get()
        GenerateActivity.open(from, mode)
        return Robolectric.buildActivity(GenerateActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun generate(activity: GenerateActivity, word: String) {
        activity.binding.input.setText(word)
        activity.binding.hintText.performClick()
    }

    @Test
    fun eachModeTypesOutItsEndpointsFirstChoice() {
        TestLogin.login(backend)
        val expected = listOf(
            "心一念起时便思念\n动愿与你共度流年",                                                 // mode 0: /doubao/cangtoushi
            "我把心动藏进晚风里，\n风路过你的窗台，\n于是心动和我都停在了那里。",                  // mode 1: /doubao/sanhangqingshi
            "你知道心动和你有什么区别吗？心动只是心动，而你是我的全世界。")                        // mode 2: /doubao/tuweiqinghua
        // Each mode gets a fresh activity. expected is indexed by mode number, so its order must
        // follow modes 0, 1, 2.
        for (mode in 0..2) {
            val activity = openGenerate(mode)
            generate(activity, "心动")
            waitAdvancing { activity.binding.contentText.text.toString() == expected[mode] }
            // Once the text has finished typing out, the progress indicator must be hidden.
            assertEquals(View.GONE, activity.binding.progress.visibility)
        }
        // This reads the backend's record rather than the local session, so it shows what the
        // server holds after the three requests.
        assertEquals(0, backend.user(UserSession.userId())["treecount"].asInt)
    }

    @Test
    fun emptyInputFailureAndNoQuotaBranches() {
        TestLogin.login(backend, "13800000002")
        val activity = openGenerate(2)
        generate(activity, "")
        assertTrue(activity.binding.input.hasFocus())                              // empty: toast, focus on the input
        assertNotNull(ShadowToast.getTextOfLatestToast())

        val id = UserSession.userId()
        backend.setTrialCount(id, 0)                                               // the backend refuses: 403
        // Toasts are cleared first, so the wait below can only be satisfied by a toast raised by
        // this refused request.
        ShadowToast.reset()
        generate(activity, "奶茶")
        waitAdvancing { ShadowToast.getTextOfLatestToast() != null }              // the error's toast
        // Restoring the trial count lets the next request succeed, which shows that a failure
        // leaves the screen able to generate again.
        backend.setTrialCount(id, 3)
        generate(activity, "奶茶")                                                 // a second generate after the failure
        waitAdvancing { activity.binding.contentText.text.startsWith("你知道奶茶") }

        // Only the local user's treecount is set to zero. The tap is then expected to open the VIP
        // screen.
        UserSession.saveUser(UserSession.getUser()!!.copy(treecount = 0))
        // Intents started earlier are dropped, so the next read returns only what this tap starts.
        shadowOf(activity).clearNextStartedActivities()
        generate(activity, "奶茶")                                                 // no quota left: VIP screen
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A second read returning null proves this tap started exactly one screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
