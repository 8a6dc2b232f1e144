/*
 * Checks MainActivity's tab bar. Selecting a tab and idling the looper swaps the fragment in
 * mainFrameLayout. The chat tab shows a guide dialog once and then opens SimulateChatActivity. A
 * logged-out user is sent to LoginActivity. shown() reads the fragment now in the frame, and tap()
 * selects a tab and drains the looper so the fragment transaction commits.
 */
package com.taldatra.lianyu.main

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.course.MainTabsFragment
import app.mine.UserProfileFragment
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import com.taldatra.lianyu.ui.home.HomeFragment
import com.taldatra.lianyu.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainTabsTest : AppTestBase() {

    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.mainFrameLayout)

    private fun MainActivity.tap(index: Int) {
        binding.tabLayout.getTabAt(index)!!.select()
        // Idling lets the posted fragment transaction commit before shown() reads the frame.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun courseAndMineTabsShowTheirFragments() {
        // A4: the tab bar switches the main frame between its fragments.
        TestLogin.login(backend)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Four tabs: 1 is chat, 2 shows MainTabsFragment and 3 shows UserProfileFragment.
        assertEquals(4, main.binding.tabLayout.tabCount)
        main.tap(2)
        assertTrue(main.shown() is MainTabsFragment)
        main.tap(3)
        assertTrue(main.shown() is UserProfileFragment)
    }

    @Test
    fun mainRecreatedAfterRotationKeepsOneHome() {
        TestLogin.login(backend)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // After recreation the restored HomeFragment must not be joined by a second one.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is HomeFragment })
    }

    @Test
    fun chatTabShowsTheGuideOnceThenOpensTheChat() {
        TestLogin.login(backend)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tap(1)
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        guide.findViewById<TextView>(R.id.confirmBtn).performClick()
        assertEquals(SimulateChatActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Leaving the chat tab and coming back opens the chat directly, with no second guide.
        main.tap(0)
        main.tap(1)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(SimulateChatActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedOutUserIsSentToLogin() {
        // A5: Main and its Chat tab send a logged-out user to LoginActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Main redirects to login during setup.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.tap(1)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // A logged-out user never sees the chat guide.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }
}
