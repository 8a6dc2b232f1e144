/*
 * Drives LauncherActivity through its first-run paths: the agreement dialog, declining it, its
 * policy link, and the tab guide shown to a signed-in user. launch() builds and sets up a fresh
 * launcher each time. The main looper's clock is advanced so the launcher's delayed navigation
 * runs. The agreement and guide flags stay stored between launches within a test, so each test's
 * second launch checks the path that skips what was already accepted or read.
 */
package com.taldatra.lianyu.launch

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.text.style.ClickableSpan
import android.widget.TextView
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.home.HomeFragment
import com.taldatra.lianyu.ui.launch.LauncherActivity
import com.taldatra.lianyu.ui.launch.UserDealActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

class LaunchAgreementTest : AppTestBase() {

    /**
     * setup() runs create, start and resume, so the first-run dialog is already showing when this
     * returns.
     */
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    @Test
    fun agreeOpensMainWithHomeAndTheNextLaunchSkipsTheDialog() {
        // A2: first launch shows the agreement dialog; Agree opens Main, which shows Home.
        val launcher = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // confirmBtn is the Agree button.
        dialog.findViewById<TextView>(R.id.confirmBtn).performClick()
        // Umeng's init, started by Agree, finds its asms part (com.umeng.umzid) and does not stop.
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").none { it.msg.contains("asms") })
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)
        // Main is built from the intent the launcher started, so it sees the same extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainFrameLayout) is HomeFragment)

        // The stored flag makes the next launch skip the dialog and go on to Main.
        val second = launch()
        // The count is still the one dialog from the first launch, so the second launch showed
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // Three seconds covers the launcher's delay before it starts Main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSignedInUsersFirstRunStopsOnTheTabGuideWhoseSelectedTabGoesOnToMain() {
        // G4: agree, sign in, start again: after 2 s the tab guide shows, its selected tab leads to Main.
        val agreed = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirmBtn).performClick()
        // Consumes the intent the first launcher started, so the checks below see only the later
        // launches.
        assertNotNull(shadowOf(agreed).nextStartedActivity)
        TestLogin.login(backend)
        val first = launch()
        // The guide is hidden at first and appears only after the launcher's delay.
        assertEquals(View.GONE, first.binding.ivHome.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // While the guide is showing, nothing is started.
        assertNull(shadowOf(first).nextStartedActivity)
        assertEquals(View.VISIBLE, first.binding.ivHome.visibility)
        assertTrue(first.binding.ivHome.isSelected)
        first.binding.ivHome2.performClick()                   // the other tab shows the panel; a tap hides it
        // The other tab reveals the panel without starting anything.
        assertEquals(View.VISIBLE, first.binding.layout.visibility)
        first.binding.layout.performClick()
        assertEquals(View.GONE, first.binding.layout.visibility)
        // Only the selected tab goes on to Main.
        first.binding.ivHome.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        // The guide was read: the next launch goes straight to Main.
        val second = launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The guide is not shown again after it has been read once.
        assertEquals(View.GONE, second.binding.ivHome.visibility)
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    @Test
    fun declineFinishesTheLauncher() {
        val launcher = launch()
        // cancalBtn is the decline button. Declining finishes the launcher and starts nothing.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cancalBtn).performClick()
        assertTrue(launcher.isFinishing)
        assertNull(shadowOf(launcher).nextStartedActivity)
    }

    @Test
    fun policyLinkOpensTheAgreementPage() {
        // A3: tapping the user-policy link in the dialog's message opens UserDealActivity.
        val launcher = launch()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageView)
        val text = message.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The message holds two clickable spans, and the first is the user-policy link.
        assertEquals(2, links.size)
        links[0].onClick(message)
        val page = shadowOf(launcher).nextStartedActivity
        assertEquals(UserDealActivity::class.java.name, page.component!!.className)
        // The agreement page needs its URL extra.
        assertNotNull(page.getStringExtra(UserDealActivity.EXTRA_URL))
        // Creating the page from that intent must not throw.
        Robolectric.buildActivity(UserDealActivity::class.java, page).setup()
    }
}
