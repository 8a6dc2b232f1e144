/*
 * Covers the phrase library list. It has a header row holding a sub-category grid and hot-search
 * chips, followed by one row per category with tag chips. The test counts items at each level,
 * binds a row a second time to check that its tags do not pile up, then clicks a tag chip and a
 * hot-search chip and inspects the intents they start. Extras are matched by value across all
 * keys, so the test does not depend on the key names.
 */
package com.taldatra.lianyu.chat

import androidx.recyclerview.widget.RecyclerView
import app.chat.HomeCategoryAdapter
import recycler.BaseViewHolder
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.R
import com.taldatra.lianyu.home.advance
import com.taldatra.lianyu.home.viewWithText
import com.taldatra.lianyu.ui.chat.ChatDetailActivity
import com.taldatra.lianyu.ui.chat.HuaShuActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HuaShuTest : AppTestBase() {

    @Test
    fun phraseLibraryShowsGridChipsAndRowsAndOpensExampleAndAsk() {
        val activity = Robolectric.buildActivity(HuaShuActivity::class.java).setup().get()
        val list = activity.binding.categoryList
        waitUntil { list.adapter != null }
        advance(100)
        assertEquals(3, list.adapter!!.itemCount)                                        // header + 2 categories
        // findViewById returns the first match in the tree, which here is the header's inner grid.
        assertEquals(4, list.findViewById<RecyclerView>(R.id.rv_inner).adapter!!.itemCount)  // 5 sub-categories, first 4 shown
        assertEquals(5, list.findViewById<android.view.ViewGroup>(R.id.ll_last_sy).childCount)  // hot-search chips

        list.scrollToPosition(2)
        advance(100)
        // The cast to BaseViewHolder is needed because the row is passed straight back into
        // HomeCategoryAdapter.bindViewHolder below.
        val row = list.findViewHolderForAdapterPosition(2) as BaseViewHolder
        val tags = row.itemView.findViewById<android.view.ViewGroup>(R.id.cl_root).childCount
        (list.adapter as HomeCategoryAdapter).bindViewHolder(row, 2)                        // a recycled row bound again
        // The child count stays the same after binding again, so a recycled row does not collect
        // duplicate tag chips.
        assertEquals(tags, row.itemView.findViewById<android.view.ViewGroup>(R.id.cl_root).childCount)
        viewWithText(list, "夸夸对方")!!.performClick()                                    // a sub-category chip in a row
        val example = shadowOf(activity).nextStartedActivity
        assertEquals(ChatDetailActivity::class.java.name, example.component!!.className)
        val extras = example.extras!!.keySet().map { example.extras!!.get(it) }
        assertTrue(extras.containsAll(listOf(5, "夸夸对方")))                                 // its chat id and title
        // Scrolling back to the top lays out the header again, so viewWithText can reach its
        // hot-search chips.
        list.scrollToPosition(0)
        advance(100)
        viewWithText(list, "晚安")!!.performClick()                                          // a hot-search chip
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(SearchChatActivity::class.java.name, ask.component!!.className)
        // single() also asserts that the search intent carries exactly one extra.
        assertEquals("晚安", ask.extras!!.getString(ask.extras!!.keySet().single()))
    }
}
