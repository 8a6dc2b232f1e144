/*
 * Click listener that runs one purchase-screen action, fixed by the option code given when the
 * handler is built.
 */
package app.vip

import android.view.View
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity

class VipPurchaseClickHandler(
    private val activity: VipPurchaseActivity,
    private val option: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Codes 0 to 2 pass themselves to selectOption, 4 closes the screen, and 3 or any code
        // outside 0 to 4 calls finishPurchase.
        when (option) {
            0 -> VipPurchaseActivity.selectOption(activity, 0)
            1 -> VipPurchaseActivity.selectOption(activity, 1)
            2 -> VipPurchaseActivity.selectOption(activity, 2)
            3 -> VipPurchaseActivity.finishPurchase(activity)
            4 -> activity.finish()
            else -> VipPurchaseActivity.finishPurchase(activity)
        }
    }
}
