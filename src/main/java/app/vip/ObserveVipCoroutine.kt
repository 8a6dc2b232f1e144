/*
 * Reads the activity's VIP status value, then asks VipStatus to refresh.
 */
package app.vip

import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import vip.VipStatus

suspend fun observeVipCoroutine(activity: VipPurchaseActivity) {
    activity.vipStatus.value
    VipStatus.refresh()
}
