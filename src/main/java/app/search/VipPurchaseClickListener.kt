/*
 * Opens the VIP purchase flow from the context of the clicked view, and the singleton keeps no
 * state between clicks.
 */
package app.search

import android.view.View
import app.network.util.VipNavigator
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlin.jvm.internal.Lambda

object VipPurchaseClickListener : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        var idx = VipPurchaseActivity.DEFAULT_PLAN
        // The argument must be a `View`, or the cast throws.
        VipNavigator.open((p1 as View).context)
        return COROUTINE_SUSPENDED
    }
}
