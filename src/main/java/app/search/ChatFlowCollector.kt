package app.search

import app.api.NetworkUtil
import app.home.HomeUpdateCollector
import com.taldatra.lianyu.ui.search.SearchChatActivity

class ChatFlowCollector(
    private val activity: SearchChatActivity
) {

    /**
     * Ends only when the calling coroutine is cancelled; each update goes to HomeUpdateCollector.
     */
    suspend fun collect() {

        val chatFlow = NetworkUtil.UserSession.updates

        // Shared flow never completes, so this suspends for the caller's lifetime
        chatFlow.collect(HomeUpdateCollector(mode = 1, activity))

    }
}
