/*
 * Tests the simulated chat screen: sending a line, getting a reply, and the failure and no-quota
 * paths. send types into inputText and taps secondaryText. The sent line appears at once, the
 * input is disabled while the request runs, and it is enabled again when a reply or an error
 * returns. UserSession.cache keeps sent and received lines in order, so indices 1 and 3 are the
 * two replies, and the adapter count follows that list.
 */
package com.taldatra.lianyu.chat

import android.content.ClipboardManager
import androidx.recyclerview.widget.RecyclerView
import app.api.UserSession
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.home.advance
import com.taldatra.lianyu.home.viewWithText
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SimulateChatTest : AppTestBase() {

    private fun send(chat: SimulateChatActivity, line: String) {
        chat.binding.inputText.setText(line)
        chat.binding.secondaryText.performClick()
    }

    /**
     * The adapter is dereferenced with !!, so this helper throws if it is called before the list
     * has an adapter.
     */
    private fun lines(chat: SimulateChatActivity) = (chat.binding.contentView as RecyclerView).adapter!!

    @Test
    fun sentLineAndItsReplyInTheHistorysContextAppearAndInputComesBack() {
        TestLogin.login(backend)
        val chat = Robolectric.buildActivity(SimulateChatActivity::class.java).setup().get()
        send(chat, "你好吗")
        assertEquals(1, lines(chat).itemCount)                                    // the sent line shows at once
        assertFalse(chat.binding.inputText.isEnabled)
        // The test waits for both the reply row and the re-enabled input, so the next send starts
        // from an idle screen.
        waitUntil { lines(chat).itemCount == 2 && chat.binding.inputText.isEnabled }
        assertEquals("你问“你好吗”？我正在想你呀，你呢？", UserSession.cache.getList()[1])
        send(chat, "在干嘛")
        waitUntil { lines(chat).itemCount == 4 && chat.binding.inputText.isEnabled }
        val reply = UserSession.cache.getList()[3]
        assertEquals("你说“在干嘛”，我记下了，今天也想你。还记得你刚才说的“你好吗”。", reply)   // answers the new line, the history as context
        advance(100)
        assertNotNull(viewWithText(chat.binding.contentView, reply))
    }

    @Test
    fun failureRestoresInputLongPressCopiesAndNoQuotaOpensVip() {
        TestLogin.login(backend, "13800000002")
        // A message saved before the activity is built is loaded as the first row of the history.
        UserSession.saveMessage("早安")
        val chat = Robolectric.buildActivity(SimulateChatActivity::class.java).setup().get()
        // Advancing 200 ms lets the loaded history lay out, so position 0 has a view holder for
        // the long press.
        advance(200)
        (chat.binding.contentView as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals("早安", chat.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        backend.setTrialCount(UserSession.userId(), 0)                             // the backend refuses: 403
        ShadowToast.reset()
        send(chat, "在吗")
        waitUntil { chat.binding.inputText.isEnabled }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        // After the failure the typed text is still in the input, so the line can be sent again.
        assertEquals("在吗", chat.binding.inputText.text.toString())

        // With the local treecount at zero, the next send opens VIP purchase instead.
        UserSession.saveUser(UserSession.getUser()!!.copy(treecount = 0))
        send(chat, "在吗")
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
    }
}
