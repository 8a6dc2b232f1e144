/*
 * Another route to the same Application: context reads AppContextHolder on every access, so it
 * fails the same way before that holder is set, and name returns the view's simple class name.
 */
package app.network.util

import android.content.Context
import android.view.View

/** The application context under the name NetworkStatus (it delegates to [AppContextHolder]), and a view's name for logs. */
object NetworkStatus {
    /** Callers that write `NetworkStatus.AppContextHolder.context`. */
    @JvmField
    val AppContextHolder = app.network.util.AppContextHolder

    @JvmStatic
    val context: Context get() = app.network.util.AppContextHolder.context

    @JvmStatic
    fun getAppContext(): Context = context

    /** The view's class name, for log lines. */
    @JvmStatic
    fun name(view: View): String = view.javaClass.simpleName
}
