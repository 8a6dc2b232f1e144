package app.search

import app.api.UserSession
import com.taldatra.lianyu.ui.search.SearchChatActivity

class ChatFlowCollector(
    private val activity: SearchChatActivity
) {

    /**
     * Ends only when the calling coroutine is cancelled; each update redraws the VIP banner.
     */
    suspend fun collect() {

        val chatFlow = UserSession.syncEvents

        // Shared flow never completes, so this suspends for the caller's lifetime
        chatFlow.collect { activity.updateBanner() }

    }
}
