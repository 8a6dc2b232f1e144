/*
 * Tests the chat-example screen that the phrase library opens. A non-VIP user gets a shortened
 * list that ends in a footer row leading to VIP purchase, and a VIP user gets every line.
 * openExample launches the screen the way the app does: HuaShuActivity is only the launching
 * context, OaidProvider.startChatDetail records an intent on it, and ChatDetailActivity is built
 * from that recorded intent, so it gets the same extras as in the app. Each test then reads the
 * adapter count and clicks rows by adapter position.
 */
package com.taldatra.lianyu.chat

import android.content.ClipboardManager
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.api.UserSession
import app.core.OaidProvider
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.R
import com.taldatra.lianyu.home.advance
import com.taldatra.lianyu.home.viewWithText
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.chat.ChatDetailActivity
import com.taldatra.lianyu.ui.chat.HuaShuActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ChatDetailTest : AppTestBase() {

    /** Opens chat example 1 (10 lines at the stand-in) from the phrase library, the way a chip does. */
    private fun openExample(): ChatDetailActivity {
        val library = Robolectric.buildActivity(HuaShuActivity::class.java).setup().get()
        OaidProvider.startChatDetail(library, 1, "刚加好友", 0)
        val intent: Intent = shadowOf(library).nextStartedActivity
        val activity = Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()
        // The adapter is attached after the activity is set up, so the test waits for it, then
        // advances 100 ms so rows are laid out and findViewHolderForAdapterPosition does not
        // return null.
        waitUntil { activity.binding.rvMessages.adapter != null }
        advance(100)
        return activity
    }

    @Test
    fun nonVipSeesSixLinesAndFooterToVipAndCopiesALine() {
        val activity = openExample()
        val list = activity.binding.rvMessages as RecyclerView
        assertEquals(7, list.adapter!!.itemCount)                      // 6 lines + footer
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertNotNull(viewWithText(first, "你好呀，看你朋友圈喜欢爬山？"))
        // The row's more button copies that line's text to the clipboard and raises a toast; both
        // are checked next.
        first.findViewById<android.view.View>(R.id.more).performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("你好呀，看你朋友圈喜欢爬山？", clip.getItemAt(0).text.toString())
        assertNotNull(ShadowToast.getTextOfLatestToast())
        list.scrollToPosition(6)
        advance(100)
        list.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<android.view.View>(R.id.main).performClick()
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun vipSeesTheWholeChat() {
        TestLogin.login(backend)
        // copy changes only vipstatus and keeps the logged-in user's other fields. The user is
        // saved before openExample, so the activity sees VIP status when it is set up.
        UserSession.saveUser(UserSession.getUser()!!.copy(vipstatus = 1))
        assertEquals(10, (openExample().binding.rvMessages as RecyclerView).adapter!!.itemCount)
    }
}
