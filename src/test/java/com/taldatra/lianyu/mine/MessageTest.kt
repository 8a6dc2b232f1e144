/*
 * Checks the messages screen. A signed-in user sees their welcome message with an unread dot, a
 * tap clears the dot, and the cleared state is still there after the screen is reopened. Marking
 * all read is not disturbed by a later ask search that writes history tags. Each check after a
 * reopen builds MessageActivity afresh through openMessages, so it reads state that was stored
 * rather than state held by the first screen.
 */
package com.taldatra.lianyu.mine

import android.view.View
import app.api.UserSession
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.home.advance
import com.taldatra.lianyu.home.viewWithText
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.mine.MessageActivity
import app.mine.MessageViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.taldatra.lianyu.ui.chat.HuaShuActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity

class MessageTest : AppTestBase() {

    /**
     * Builds and sets up the screen, waits for the list adapter to be attached, then calls
     * advance(100) before returning the screen, so firstRow can look up the first row.
     */
    private fun openMessages(): MessageActivity {
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        waitUntil { activity.binding.recyclerView.adapter != null }
        advance(100)
        return activity
    }

    /**
     * Casts the holder at position 0, so it needs a bound first row. On an empty or unlaid list
     * the holder is null and the cast throws.
     */
    private fun firstRow(activity: MessageActivity) =
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0) as MessageViewHolder

    @Test
    fun messagesListTheUsersCommentsAndATapMarksOneRead() {
        TestLogin.login(backend)
        var activity = openMessages()
        // A single item: the user's welcome message.
        assertEquals(1, activity.binding.recyclerView.adapter!!.itemCount)
        assertNotNull(viewWithText(firstRow(activity).itemView, "欢迎来到恋语！你有 3 次免费回复。"))
        assertEquals(View.VISIBLE, firstRow(activity).unreadDot.visibility)
        firstRow(activity).itemView.performClick()
        assertEquals(View.INVISIBLE, firstRow(activity).unreadDot.visibility)
        // A fresh screen, so the invisible dot can only come from what the tap saved.
        activity = openMessages()                                   // read state comes back from the store
        assertEquals(View.INVISIBLE, firstRow(activity).unreadDot.visibility)
    }

    @Test
    fun readStateAndTheAskHistoryAreKeptApart() {
        TestLogin.login(backend, "13800000003")
        openMessages().binding.textView.performClick()                   // mark all read
        val library = Robolectric.buildActivity(HuaShuActivity::class.java).setup().get()
        // The ask screen is started from a HuaShuActivity and built from the intent that activity
        // recorded, the same way a real start would be.
        SearchChatActivity.startSearchChat(library, "晚安")
        val ask = Robolectric.buildActivity(SearchChatActivity::class.java, shadowOf(library).nextStartedActivity).setup().get()
        waitUntil { ask.binding.hintText.text.isNotEmpty() }
        assertEquals(listOf("晚安"), UserSession.cache.tags)             // no message ids among the history tags
        assertEquals(View.INVISIBLE, firstRow(openMessages()).unreadDot.visibility)
    }
}
