/*
 * Tests HomeFragment inside MainActivity: the header and featured-article rows, the unread badge,
 * a failed refresh, and where each entry leads, both logged out and logged in. openHome finds the
 * fragment by the tag equal to its class's simple name and waits for the list adapter. clickOpens
 * clicks a view and returns the next intent its host activity started. The refresh-failure test
 * stops the shared backend, then in a finally block starts a new one and points the lianyu.baseUrl
 * system property at it, so the backend field again holds a running server whose address the app
 * uses.
 */
package com.taldatra.lianyu.home

import android.content.Intent
import android.widget.TextView
import backend.BackendServer
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.chat.ChatDetailActivity
import com.taldatra.lianyu.ui.chat.GenerateActivity
import com.taldatra.lianyu.ui.chat.HuaShuActivity
import com.taldatra.lianyu.ui.course.CourseWebViewActivity
import com.taldatra.lianyu.ui.home.HomeFragment
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep1Activity
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTestBase() {

    private fun openHome(): HomeFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The lookup uses a tag, so it only works if HomeFragment is added with its class's simple
        // name as the tag.
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.simpleName) as HomeFragment
        waitUntil { home.binding!!.recyclerView.adapter != null }
        // Rows are laid out only after the adapter is set, so the clock is moved before any row is
        // looked up.
        advance(100)
        return home
    }

    private fun clickOpens(home: HomeFragment, view: android.view.View): Intent {
        view.performClick()
        // nextStartedActivity consumes the intent, so each call returns only the screen its own
        // click started.
        return shadowOf(home.requireActivity()).nextStartedActivity
    }

    @Test
    fun homeShowsFeaturedArticlesNewChatsAndUnreadMessages() {
        TestLogin.login(backend)
        val home = openHome()
        val root = home.binding!!.recyclerView
        assertEquals(5, root.adapter!!.itemCount)                 // header + the stand-in's 4 featured articles
        // The badge is in the header row at position 0, which is laid out without scrolling.
        assertEquals("1", root.findViewById<TextView>(R.id.fragment_primary_tv_dot).text.toString())  // the welcome message, unread
        root.scrollToPosition(1)
        advance(100)
        assertNotNull(viewWithText(root, "开场白怎么说"))
        // The first load has finished, so the refresh spinner is off.
        assertFalse(home.binding!!.swipeRefresh.isRefreshing)
    }

    @Test
    fun failedRefreshShowsToastAndStopsTheSpinner() {
        val home = openHome()
        // With the server stopped, the refresh request cannot connect and takes the error path.
        backend.stop()
        try {
            home.refreshData()                                   // what a pull to refresh runs
            waitUntil { !home.binding!!.swipeRefresh.isRefreshing }
            assertNotNull(ShadowToast.getTextOfLatestToast())
        } finally {
            // Port 0 lets the system pick a free port. The base URL property is rewritten because
            // the new server's address can differ.
            backend = BackendServer.start(0)
            System.setProperty("lianyu.baseUrl", backend.baseUrl())
        }
    }

    @Test
    fun entriesOpenTheirScreensAndGatedOnesAskForLoginFirst() {
        var home = openHome()
        var root = home.binding!!.recyclerView
        // While logged out, the paste button goes to login, but the phrase library opens without
        // login.
        assertEquals(LoginActivity::class.java.name, clickOpens(home, root.findViewById(R.id.fragment_primary_btn_paste)).component!!.className)
        assertEquals(HuaShuActivity::class.java.name, clickOpens(home, root.findViewById(R.id.cia_primary_tv_text)).component!!.className)

        TestLogin.login(backend)
        // Home is opened again after login, so its entries act on the new session.
        home = openHome()
        root = home.binding!!.recyclerView
        val generate = clickOpens(home, root.findViewById(R.id.fragment_primary_cl_speed))
        assertEquals(GenerateActivity::class.java.name, generate.component!!.className)
        // single() also asserts exactly one extra. This entry opens generate in mode 2, and the
        // product entry below opens it in mode 0.
        assertEquals(2, generate.extras!!.getInt(generate.extras!!.keySet().single()))
        val product = clickOpens(home, root.findViewById(R.id.cia_primary_cl_product))
        assertEquals(0, product.extras!!.getInt(product.extras!!.keySet().single()))
        assertEquals(GuideKeyboardStep1Activity::class.java.name, clickOpens(home, root.findViewById(R.id.cia_primary_cl_keyboard)).component!!.className)
        assertEquals(SearchChatActivity::class.java.name, clickOpens(home, root.findViewById(R.id.fragment_primary_cl_paint)).component!!.className)
        // The click goes to the text view's parent, which is the clickable row.
        val scene = clickOpens(home, viewWithText(root, "刚加好友")!!.parent as android.view.View)
        assertEquals(ChatDetailActivity::class.java.name, scene.component!!.className)
        root.scrollToPosition(1)
        advance(100)
        val article = clickOpens(home, viewWithText(root, "开场白怎么说")!!.parent as android.view.View)
        assertEquals(CourseWebViewActivity::class.java.name, article.component!!.className)
    }
}
