/*
 * Builds a coroutine body that collects session sync events and refreshes the home list on each
 * emission.
 */
package app.home

import app.api.UserSession
import com.taldatra.lianyu.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

fun HomeFragmentFlowLambda(fragment: HomeFragment): suspend CoroutineScope.() -> Unit = {
    UserSession.syncEvents.collect(HomeUpdateCollector(fragment))
}
