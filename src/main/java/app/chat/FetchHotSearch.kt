/*
 * Awaits the session API's hot-search request and returns only its hotsearch list, dropping the
 * rest.
 */
package app.chat

import app.api.UserSession
import com.bumptech.glide.load.data.HotSearchItem
import com.bumptech.glide.load.data.HotSearchRsp
import kotlinx.coroutines.Deferred

suspend fun fetchHotSearch(): List<HotSearchItem> {
    val deferred: Deferred<HotSearchRsp> = UserSession.getApi().getHotSearch()
    val hotSearch = deferred.await().hotsearch
    return hotSearch
}
