/*
 * Closes the purchase screen when run; every option value, zero included, ends in the same finish
 * call.
 */
package app.vip

import com.taldatra.lianyu.ui.vip.VipPurchaseActivity

class FinishActivityRunnable(
    private val activity: VipPurchaseActivity,
    private val option: Int
) : Runnable {
    override fun run() {
        when (option) {
            0 -> activity.finish()
            else -> activity.finish()
        }
    }
}
