/*
 * Tests the ask screen, SearchChatActivity. A query passed at start is answered, recorded in the
 * history tags and counted against the free quota. The history is capped at five, reordered when a
 * tag reruns, and left untouched by empty input. Quota is read both from UserSession.remaining and
 * from the server's treecount. Once it reaches zero, the screen opens VipPurchaseActivity instead
 * of sending.
 */
package com.taldatra.lianyu.search

import android.content.ClipboardManager
import android.view.View
import app.api.UserSession
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.home.advance
import com.taldatra.lianyu.home.viewWithText
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.chat.HuaShuActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SearchChatTest : AppTestBase() {

    /** Opens the ask screen with [query] passed in, as Home and the hot-search chips do. */
    private fun openAsk(query: String): SearchChatActivity {
        // The start helper needs an activity to start from. The intent it recorded is popped and
        // used to build the ask screen.
        val library = Robolectric.buildActivity(HuaShuActivity::class.java).setup().get()
        SearchChatActivity.startSearchChat(library, query)
        return Robolectric.buildActivity(SearchChatActivity::class.java, shadowOf(library).nextStartedActivity).setup().get()
    }

    @Test
    fun passedInQueryIsAnsweredJoinsHistoryAndTheAnswerCopies() {
        TestLogin.login(backend)
        val ask = openAsk("约会")
        // The answer arrives after the request returns, into hintText.
        waitUntil { ask.binding.hintText.text.isNotEmpty() }
        val answer = ask.binding.hintText.text.toString()
        assertTrue(answer, answer.contains("今天想和你聊聊约会"))                  // /doubao/send-request type 3
        assertEquals("约会", ask.binding.etSearchChat.text.toString())
        assertEquals(listOf("约会"), UserSession.cache.tags)
        assertNotNull(viewWithText(ask.binding.clHotTags, "约会"))
        // One search is spent: 3 free searches become 2, on the server and in the session alike.
        assertEquals(2, backend.user(UserSession.userId())["treecount"].asInt)
        assertEquals(2, UserSession.remaining())
        ask.binding.copyView.performClick()
        // The copy button puts exactly the shown answer on the clipboard.
        assertEquals(answer, ask.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun historyKeepsFiveATagRerunsAndBannerEmptyInputAndNoQuotaBranches() {
        TestLogin.login(backend, "13800000002")                                            // a fresh user: 3 free searches
        // Seeds the history in the order a, b, c, d, e.
        UserSession.cache.saveTags(listOf("a", "b", "c", "d", "e"))
        val ask = openAsk("")
        ask.binding.etSearchChat.setText("")
        ask.binding.tvSearchChatSearch.performClick()
        assertNotNull(ShadowToast.getTextOfLatestToast())                            // empty input: toast, no request
        // Rerunning "c" moves it to the front without a duplicate, so [a, b, c, d, e] becomes [c,
        // a, b, d, e].
        viewWithText(ask.binding.clHotTags, "c")!!.performClick()                    // a tag re-runs its query
        waitUntil { ask.binding.hintText.text.contains("聊聊c") }
        assertEquals(listOf("c", "a", "b", "d", "e"), UserSession.cache.tags)
        ask.binding.etSearchChat.setText("f")
        // A new query goes first and the list keeps only five entries, so "e" drops off.
        ask.binding.tvSearchChatSearch.performClick()
        waitUntil { ask.binding.hintText.text.contains("聊聊f") }
        assertEquals(listOf("f", "c", "a", "b", "d"), UserSession.cache.tags)       // the query plus 4 earlier ones

        ask.binding.linearSearchChatRight.performClick()                              // non-VIP banner
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(ask).nextStartedActivity.component!!.className)
        ask.binding.etSearchChat.setText("g")
        ask.binding.tvSearchChatSearch.performClick()                                 // third and last free search
        waitUntil { ask.binding.hintText.text.contains("聊聊g") }
        // After the third search the quota is 0, and the screen opens VIP purchase right after
        // answering.
        assertEquals(0, UserSession.remaining())
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(ask).nextStartedActivity.component!!.className)
        ask.binding.tvSearchChatSearch.performClick()                                 // no quota: VIP, no request
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(ask).nextStartedActivity.component!!.className)
        // c, f and g were the three searches, taking the count from 3 to 0. The empty submit and
        // the final no-quota tap sent nothing.
        assertEquals(0, backend.user(UserSession.userId())["treecount"].asInt)
    }
}
