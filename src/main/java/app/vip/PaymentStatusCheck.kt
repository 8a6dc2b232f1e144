package app.vip

import android.widget.Toast
import app.lifecycle2.MainThreadDelay
import app.payment.ParamMap
import strings.StringTable as StringDecoder
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import vip.VipStatus

// Shows the payment result, closes the screen a second after success, then refreshes the VIP status.
suspend fun checkPaymentStatus(params: ParamMap, activity: VipPurchaseActivity) {
    // Only an exact match with the decoded status takes the success path.
    if (params.status == StringDecoder.decode(-3656664025157962109L)) {
        Toast.makeText(activity, StringDecoder.decode(-3656664046632798589L), Toast.LENGTH_SHORT).show()
        // Closes after 1000 ms, not at once.
        MainThreadDelay.postDelayed(activity, 1000L, FinishActivityRunnable(activity, 0))
    } else {
        Toast.makeText(activity, StringDecoder.decode(-3656664068107635069L), Toast.LENGTH_SHORT).show()
    }
    val currentStatus = activity.vipStatus.value
    // Refresh runs after either outcome.
    VipStatus.refresh()
}
