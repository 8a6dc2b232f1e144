package com.taldatra.lianyu.home

import android.widget.TextView
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.testLogin
import com.taldatra.lianyu.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric

class HomeTest : AppTestBase() {

    @Test
    fun homeShowsFeaturedArticlesNewChatsAndUnreadMessages() {
        testLogin(backend)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.simpleName) as HomeFragment
        waitUntil { home.binding!!.recyclerView.adapter != null }
        advance(100)
        val root = home.binding!!.recyclerView
        assertEquals(5, root.adapter!!.itemCount)                 // header + the stand-in's 4 featured articles
        assertEquals("1", root.findViewById<TextView>(R.id.fragment_primary_tv_dot).text.toString())  // the welcome message, unread
        root.scrollToPosition(1)
        advance(100)
        assertNotNull(viewWithText(root, "开场白怎么说"))
        assertFalse(home.binding!!.swipeRefresh.isRefreshing)
    }
}
