/*
 * Coroutine body that stops the home screen's swipe-refresh spinner. The exception handler
 * launches it after a failure.
 */
package app.home

import com.taldatra.lianyu.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

internal fun StopRefreshLambda(fragment: HomeFragment): suspend CoroutineScope.() -> Unit = {
    fragment.binding!!.swipeRefresh.isRefreshing = false
}
