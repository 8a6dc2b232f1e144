/*
 * Sends a clicked view to one of two screens depending on a fixed kind code. Kind 0 starts
 * SearchCourseActivity from the view's own context, and any other kind passes that context to
 * VipNavigator.openVip. The companion holds one shared instance for each of the two kinds.
 */
package app.course

import android.content.Intent
import android.view.View
import com.taldatra.lianyu.ui.search.SearchCourseActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlin.Function1
import kotlin.jvm.internal.Lambda
import app.network.util.VipNavigator
import strings.StringTable

class CourseCardClickHandler(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function1<View, Unit> {

    override fun invoke(v: View) {
        // Any kind other than 0 takes the VIP branch, not only 1.
        when (kind) {
            0 -> {
                val targetClass = SearchCourseActivity.INITIAL_INDEX
                val context = v.context
                StringTable.lookup(  -3656695159375890813L)
                context.startActivity(Intent(context, SearchCourseActivity::class.java))
            }
            else -> {
                val tab = VipPurchaseActivity.DEFAULT_PLAN
                VipNavigator.openVip(v.context)
            }
        }
    }
    companion object {
        @JvmField
        val SEARCH = CourseCardClickHandler(1, 0)
        @JvmField
        val VIP = CourseCardClickHandler(1, 1)
    }
}
