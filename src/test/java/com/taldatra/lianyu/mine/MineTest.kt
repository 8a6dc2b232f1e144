/*
 * Drives the Mine tab of MainActivity and the screens its rows open: the profile display, the
 * logged-out redirects to login, the sex and bubble switches, nickname and avatar edits, both
 * sign-out rows, feedback, the help video and the about page. Most tests sign in through
 * TestLogin, call mineTab to select the tab and drain whatever Main started, then tap a view. They
 * then pop the next started activity or service from the application's shadow to check its target
 * class. Results that arrive later are awaited with await, which runs the main looper for 100 ms
 * on every poll, and server-side effects are read back from backend.
 */
package com.taldatra.lianyu.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.style.ClickableSpan
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.media3.datasource.RawResourceDataSource
import app.api.UserSession
import com.base.view.GlideImageView
import com.github.angads25.toggle.widget.LabeledSwitch
import com.taldatra.lianyu.App
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.course.MyCourseListActivity
import com.taldatra.lianyu.ui.keyboard.ChatInputMethodService
import com.taldatra.lianyu.ui.keyboard.FloatingWindowService
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep1Activity
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep2Activity
import com.taldatra.lianyu.ui.launch.UserDealActivity
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.mine.AboutActivity
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import com.taldatra.lianyu.ui.mine.FeedbackActivity
import com.taldatra.lianyu.ui.mine.HelpCenterActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import strings.StringTable
import java.io.File
import java.time.Duration

/** H1–H10: the Mine tab and the screens its rows open, against the backend stand-in. */
class MineTest : AppTestBase() {

    /**
     * The Robolectric application, whose shadow queues every activity and service started during a
     * test; nextActivity and the service assertions read from that queue.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by mineTab; the nickname test pauses and resumes it so the tab reloads the profile.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** Main with the Mine tab shown; what Main itself started on the way is dropped. */
    private fun mineTab(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Tab index 3 selects the Mine tab, and idling the main looper lets the switch and its
        // views settle before anything is read.
        main.get().binding.tabLayout.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Each call to nextStartedActivity or nextStartedService removes one entry, so this empty
        // loop drains both queues. Because of the short-circuit, activities are popped first and
        // then services one per pass. Afterwards, the next entry read is the one a test's own tap
        // started.
        while (shadowOf(app).nextStartedActivity != null || shadowOf(app).nextStartedService != null) Unit
        return main.get()
    }

    /**
     * Pops the entry, so each call returns the next newer start, or null once the queue is empty.
     */
    private fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

    /** Taps [id] on [screen] and builds the activity that the tap started. */
    private inline fun <reified T : Activity> open(screen: Activity, id: Int): T {
        // The intent is popped and must name T, or the assertion fails before anything is built.
        // The new activity then receives that same intent, extras included.
        screen.findViewById<View>(id).performClick()
        val intent = nextActivity()!!
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Each poll advances the main looper by 100 ms before checking, so posted callbacks and short
     * delays can run between checks.
     */
    private fun await(condition: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The profile's name for a user without a nickname: the masked phone. */
    private fun masked(phone: String) = phone.substring(0, 3) + StringTable.resolve(-3656709526041495933L) + phone.substring(7)

    @Test
    fun profileShowsTheUserAndEachRowOpensItsScreen() {
        TestLogin.login(backend)
        val mine = mineTab()
        // The name is filled only after the user fetch returns, so the test waits for it before
        // checking the other fields.
        await { mine.text(R.id.tv_name) == masked("13800000000") }
        assertEquals("普通用户", mine.text(R.id.tv_vip_type))
        // For this signed-in user the sex switch starts on.
        assertTrue(mine.findViewById<LabeledSwitch>(R.id.switch_sex).isOn)
        val rows = listOf(
            R.id.cl_row1 to GuideKeyboardStep1Activity::class.java, R.id.cl_row2 to MyCourseListActivity::class.java,
            R.id.cl_row3 to VipPurchaseActivity::class.java, R.id.cl_row4 to HelpCenterActivity::class.java,
            R.id.cl_row5 to CommonSettingActivity::class.java, R.id.divider2 to FeedbackActivity::class.java,
            R.id.tv_version to AboutActivity::class.java, R.id.tv_row1_label to CommonSettingActivity::class.java,
        )
        // Each click is followed by exactly one pop, so a row that started nothing, or started
        // another screen, fails on its own entry. Some ids, such as tv_row1_label, lead to the
        // same screen as cl_row5.
        for ((row, screen) in rows) {
            mine.findViewById<View>(row).performClick()
            assertEquals(screen.name, nextActivity()!!.component!!.className)
        }
    }

    @Test
    fun loggedOutTheProfileRowsAndSwitchesLeadToLogin() {
        // No sign-in here, so every row below must divert to LoginActivity.
        val mine = mineTab()
        val sex = mine.findViewById<LabeledSwitch>(R.id.switch_sex)
        val wasOn = sex.isOn
        for (row in listOf(R.id.tv_name, R.id.cl_row2, R.id.cl_row5, R.id.divider2, R.id.switch_sex, R.id.tv_status)) {
            mine.findViewById<View>(row).performClick()
            assertEquals(LoginActivity::class.java.name, nextActivity()!!.component!!.className)
        }
        // The switch's click is diverted too, so its state stays as it was.
        assertEquals(wasOn, sex.isOn)
        // Tapping tv_status, the bubble toggle, started no service while logged out.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun sexSwitchSavesTheOtherSexAndRefreshesTheUser() {
        val user = TestLogin.login(backend, "13800000002")
        val mine = mineTab()
        val sex = mine.findViewById<LabeledSwitch>(R.id.switch_sex)
        await { mine.text(R.id.tv_name) == masked("13800000002") }
        // Turning the switch off saves the other sex. Both the server and UserSession hold 2
        // afterwards, and the switch ends off.
        sex.performClick()
        // The toast appears only after the save round trip completes.
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(StringTable.get(-3656711841028868477L), ShadowToast.getTextOfLatestToast())
        assertEquals(2, backend.user(user.id).get("sex").asInt)
        assertEquals(2, UserSession.getSex())
        assertFalse(sex.isOn)
    }

    @Test
    fun bubbleSwitchChecksKeyboardAndOverlayThenStartsAndStopsTheBubble() {
        // privacyAgreed false and overlays denied set the starting state. The taps below then pass
        // the checks in order: keyboard, then overlay, then start.
        App.privacyAgreed = false
        ShadowSettings.setCanDrawOverlays(false)
        TestLogin.login(backend)
        val mine = mineTab()
        val status = mine.findViewById<TextView>(R.id.tv_status)
        // The app's input method is not enabled, so the first check fails and the keyboard guide's
        // first step opens.
        status.performClick()
        assertEquals(GuideKeyboardStep1Activity::class.java.name, nextActivity()!!.component!!.className)
        // Enabling ChatInputMethodService passes the keyboard check, so the next tap stops at step
        // 2 because overlays are still denied.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, ChatInputMethodService::class.java.name, "恋语", null)))
        status.performClick()
        assertEquals(GuideKeyboardStep2Activity::class.java.name, nextActivity()!!.component!!.className)

        ShadowSettings.setCanDrawOverlays(true)
        status.performClick()
        // With both checks passed, the tap starts FloatingWindowService and the label switches to
        // its running text.
        assertEquals(FloatingWindowService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(StringTable.decode(-3656707670615624061L), status.text.toString())
        // The system runs the started service; a second tap stops it.
        Robolectric.buildService(FloatingWindowService::class.java).create().startCommand(0, 1)
        status.performClick()
        assertEquals(FloatingWindowService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // After the stop, the label goes back to its other text.
        assertEquals(StringTable.decode(-3656707589011245437L), status.text.toString())
    }

    @Test
    fun nicknameSheetRefusesAnEmptyNameAndSavesANewOneToTheProfile() {
        val user = TestLogin.login(backend, "13800000004")
        val settings = open<CommonSettingActivity>(mineTab(), R.id.cl_row5)
        await { settings.text(R.id.text_view) == "13800000004" }   // no nickname yet: the phone shows
        // Opens the nickname sheet and confirms while the input is still empty; this only shows a
        // toast and saves nothing.
        settings.findViewById<View>(R.id.second_item_layout).performClick()
        settings.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(StringTable.decode(-3656700540969912701L), ShadowToast.getTextOfLatestToast())

        settings.findViewById<EditText>(R.id.et_input).setText("小明")
        settings.findViewById<View>(R.id.tv_confirm).performClick()
        // A valid name closes the sheet, shows the name and writes it to the server's user_name.
        // et_input is no longer found, so the sheet is gone.
        await { settings.text(R.id.text_view) == "小明" }
        assertEquals("小明", backend.user(user.id).get("user_name").asString)
        assertNull(settings.findViewById(R.id.et_input))
        // Back on the Mine tab, the profile reloads.
        main.pause().resume()
        await { main.get().text(R.id.tv_name) == "小明" }
    }

    @Test
    fun pickedAvatarIsUploadedAndShown() {
        val user = TestLogin.login(backend, "13800000005")
        val settings = open<CommonSettingActivity>(mineTab(), R.id.cl_row5)
        // The first row asks for a picture through ACTION_GET_CONTENT, started for a result.
        settings.findViewById<View>(R.id.first_item_layout).performClick()
        val pick = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The file only has to exist; its four bytes are not checked here.
        val picture = File(app.filesDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // receiveResult hands back RESULT_OK with the file's URI, as a picker would, and the
        // screen then uploads the picture.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val avatar = settings.findViewById<GlideImageView>(R.id.avatar_image)
        // The uri starts null or empty and ends as the avatar value the server stored.
        await { avatar.uri != null && avatar.uri != "" }
        assertEquals(backend.user(user.id).get("avatar").asString, avatar.uri)
    }

    /**
     * Signs in, opens the settings screen, taps its sign-out row [row] and confirms; returns the
     * screen and the confirm dialog once the session is cleared.
     */
    private fun signOutThrough(row: Int): Pair<CommonSettingActivity, Dialog> {
        TestLogin.login(backend)
        val settings = open<CommonSettingActivity>(mineTab(), R.id.cl_row5)
        await { settings.text(R.id.text_view) == "13800000000" }   // its user fetch is done before signing out
        settings.findViewById<View>(row).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.confirmBtn).performClick()
        await { !UserSession.isLoggedIn() }
        return settings to dialog
    }

    @Test
    fun logOutConfirmedSignsOutAndReturnsToMain() {
        val (settings, _) = signOutThrough(R.id.first_action_text)
        assertEquals(StringTable.get(-3656706996305758589L), ShadowToast.getTextOfLatestToast())
        val next = nextActivity()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK is set on the restart intent, so Main starts a new task, and
        // the settings screen finishes as well.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun secondSignOutRowSignsOutClosesItsDialogAndRestartsMain() {
        val (_, dialog) = signOutThrough(R.id.second_action_text)
        // This row's dialog is closed after the sign-out.
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, nextActivity()!!.component!!.className)
    }

    @Test
    fun feedbackIsSentAndAnEmptyOneIsRefused() {
        val user = TestLogin.login(backend, "13800000008")
        val feedback = open<FeedbackActivity>(mineTab(), R.id.divider2)
        // An empty submit shows a toast, stores nothing and leaves the screen open.
        feedback.findViewById<View>(R.id.feedback_submit).performClick()
        await { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(backend.feedback().isEmpty())
        assertFalse(feedback.isFinishing)

        feedback.findViewById<EditText>(R.id.feedback_content).setText("希望多一些语气")
        feedback.findViewById<EditText>(R.id.feedback_phone).setText("13800000008")
        feedback.findViewById<View>(R.id.feedback_submit).performClick()
        // With content and phone filled in, the screen finishes after the send. The single stored
        // entry carries user_id, content and phone.
        await { feedback.isFinishing }
        val sent = backend.feedback().single()
        assertEquals(listOf(user.id, "希望多一些语气", "13800000008"), listOf("user_id", "content", "phone").map { sent.get(it).asString })
        assertEquals(app.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun helpCentrePlaysItsRawVideo() {
        val help = open<HelpCenterActivity>(mineTab(), R.id.cl_row4)
        // getPlayer exposes the screen's player, whose first item must point at the raw resource
        // with that id.
        val player = help.getPlayer()
        assertEquals(RawResourceDataSource.buildRawResourceUri(2131951616), player.currentMediaItem!!.localConfiguration!!.uri)
        help.findViewById<View>(R.id.player_icon).performClick()
        // Waits for either outcome, so a playback error fails on the next line instead of timing
        // out.
        await { player.isPlaying || player.playerError != null }
        assertNull(player.playerError)
    }

    @Test
    fun aboutShowsTheVersionAndLinksBothPolicies() {
        val about = open<AboutActivity>(mineTab(), R.id.tv_version)
        // The label is "v" followed by the installed package's versionName.
        assertEquals("v" + app.packageManager.getPackageInfo(app.packageName, 0).versionName, about.text(R.id.version))
        val agreement = about.findViewById<TextView>(R.id.agreement)
        // Both policy links are ClickableSpans inside the one agreement TextView.
        val links = (agreement.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        // Each span's click is popped separately. Both open UserDealActivity, and their differing
        // extras strings show that the two links pass different arguments.
        val pages = links.map {
            it.onClick(agreement)
            val intent = nextActivity()!!
            assertEquals(UserDealActivity::class.java.name, intent.component!!.className)
            intent.extras.toString()
        }
        assertNotEquals(pages[0], pages[1])
    }
}
