/*
 * Looks up the active network again on every call; nothing is cached.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/** The network state a background worker checks: 1 none, 2 metered while [unmeteredOnly], 3 usable. */
object NetworkChecker {
    @JvmStatic
    fun getNetworkState(context: Context?, unmeteredOnly: Boolean): Int {
        // A null context or a missing connectivity service gives 1, the same code as no
        // connection.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return 1
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        @Suppress("DEPRECATION")
        if (info == null || !info.isConnected) return 1
        // With unmeteredOnly false, a metered connection still gives 3. With it true, a metered
        // network such as mobile data gives 2.
        if (unmeteredOnly && manager.isActiveNetworkMetered) return 2
        return 3
    }
}
