/*
 * Runs one chat search for `query` and updates the screen from the result. `load()` fetches
 * suggestions on the IO dispatcher. It then refreshes the quota for non-VIP users and rewrites the
 * keyword history. Next it shows the first suggestion in the hint. Last, it opens the purchase
 * screen when no searches remain. The hint is set before that check.
 */
package app.search

import android.widget.Toast
import app.network.util.AppContextHolder
import app.network.util.VipNavigator
import app.api.UserSession
import strings.StringTable
import viewmodel.ScreenViewModel as SearchViewState
import com.bumptech.glide.load.data.SuggestionDetail
import com.taldatra.lianyu.ui.search.SearchChatActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchChatSuggestionLoader(val activity: SearchChatActivity, val query: String) {
    suspend fun load() {
        val viewState = this.activity.viewModel.value as SearchViewState
        var mode = StringTable.get(-3656696843003070845L)
        // Only this fetch leaves the caller's dispatcher, so everything after it touches the
        // activity back on that dispatcher.
        val suggestions = withContext(Dispatchers.IO) { SuggestionsLoader(query, 3, mode).load() } as List<SuggestionDetail>
        // Non-VIP users use up one free search.
        if (!UserSession.isVip()) {
            UserSession.refresh()
            SearchChatActivity.Companion
            this.activity.updateBanner()
        }
        // Move the query to the front and keep at most four earlier keywords
        val history = UserSession.cache
        // Example with stored tags [a,b,c,d,e] and query c: removing c leaves [a,b,d,e], the limit
        // is 4, and the saved list becomes [c,a,b,d,e]. With tags [a,b,c,d,e,f] and a new query x,
        // it becomes [x,a,b,c,d].
        val keywords = history.tags.toMutableList()
        if (keywords.contains(query)) {
            keywords.remove(query)
        }
        val maxRecent = keywords.size
        val limit = if (maxRecent > 4) 4 else maxRecent
        var recent = keywords.subList(0, limit)
        val mergedList = mutableListOf<String>()
        mergedList.add(query)
        mergedList.addAll(recent)
        UserSession.cache.saveTags(mergedList)
        SearchChatActivity.Companion
        // Rebuilds the tag views after the cache is saved, so they show the merged list.
        this.activity.addTagViews()
        // With no suggestions, a fixed table string fills the hint instead, so the hint is always
        // reset after a search.
        var firstSuggestion = if (suggestions.isEmpty()) {
            StringTable.get(-3656696044139153789L)
        } else {
            suggestions[0].message.content
        }
        val binding = this.activity.binding
        binding.hintText.setText(firstSuggestion)
        // No free searches left opens the purchase screen after the hint is already set.
        if (UserSession.remaining() <= 0) {
            var idx = VipPurchaseActivity.DEFAULT_PLAN
            VipNavigator.open(activity)
            val msg = StringTable.get(-3656696082793859453L)
            val context = AppContextHolder.context
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
