/*
 * Runs one of four click actions, chosen by the index fixed at construction: switch MainActivity
 * to tab 1, open the VIP screen, open chat search with a decoded string, or show a toast. The
 * companion holds one shared instance for each index from 0 to 3.
 */
package app.chat

import android.view.View
import android.widget.Toast
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity
import app.network.util.AppContextHolder
import app.network.util.VipNavigator
import kotlin.jvm.internal.Lambda
import strings.StringTable

/** Shared click handler; [index] selects which action runs for the clicked view. */
class ViewClickAction(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override operator fun invoke(v: Any?): Any? {
        // Every index above 2 falls into the toast branch.
        when (index) {
            0 -> {
                (v as View).context.let { (it as? MainActivity)?.selectTab(1) }
            }
            1 -> {
                // Indexes 0 to 2 cast the argument to View, so it must be a View; the toast branch
                // ignores the argument.
                VipNavigator.start((v as View).context)
            }
            2 -> {
                SearchChatActivity.startSearchChat((v as View).context, StringTable.decode(-3656698865932667261L))
            }
            else -> {
                Toast.makeText(AppContextHolder.context, StringTable.decode(-3656681754782959997L), Toast.LENGTH_SHORT).show()
            }
        }
        // Returning Unit satisfies the (Any?) -> Any? signature.
        return Unit
    }

    companion object {
        @JvmField
        val MAIN_ACTION = ViewClickAction(1, 0)
        @JvmField
        val VIP_ACTION = ViewClickAction(1, 1)
        @JvmField
        val SEARCH_ACTION = ViewClickAction(1, 2)
        @JvmField
        val TOAST_ACTION = ViewClickAction(1, 3)
    }
}
