package app.search

import android.view.View
import app.functions.UnaryFunction
import app.network.util.VipNavigator
import app.results.CoroutineResult
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlin.jvm.internal.Lambda

object VipPurchaseClickListener : Lambda<Any>(1), UnaryFunction {
    override fun invoke(p1: Any): Any {
        var idx = VipPurchaseActivity.PURCHASE_INDEX
        // The argument must be a View, or this cast throws ClassCastException.
        VipNavigator.open((p1 as View).context)
        return CoroutineResult.COROUTINE_SUSPENDED
    }
}
