package app.vip

import com.taldatra.lianyu.ui.vip.VipPurchaseActivity

/**
 * This reads the activity's VIP status first, then refreshes VipStatus.
 */
private suspend fun observeVipCoroutine(activity: VipPurchaseActivity) {
    activity.vipStatus.value
    VipStatus.refresh()
}
