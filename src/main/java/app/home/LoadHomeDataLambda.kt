package app.home

import android.util.Log
import app.api.UserSession
import strings.StringTable
import com.taldatra.lianyu.ui.home.HomeFragment

/** Loads the home screen data one request after another, then builds the adapter. */
internal fun LoadHomeDataLambda(fragment: HomeFragment): suspend () -> Unit = {
    val data = fetchFeatureArticles()
    val newChats = fetchNewChatsCount()
    val huashu = fetchHuashuScene()
    // Messages are only requested while the session check passes
    val message = if (UserSession.isLoggedIn()) {
        // A skipped message request passes null to the adapter. The fetches run in sequence, so an
        // exception in any of them skips every later step: no new adapter and no refresh reset
        // here.
        fetchMessage()
    } else null

    fragment.binding!!.recyclerView.adapter = HomeAdapter(ArrayList(data.case), newChats, huashu, message)
    Log.d(
        StringTable.decode(-3656653472423315837L),
        StringTable.decode(-3656653528257890685L) + data +
            StringTable.decode(-3656653575502530941L) + huashu +
            StringTable.decode(-3656653588387432829L) + newChats
    )
    fragment.binding!!.swipeRefresh.isRefreshing = false
}
