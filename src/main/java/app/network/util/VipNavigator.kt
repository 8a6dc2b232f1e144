/*
 * Every companion entry point calls open, which starts the purchase screen with an explicit
 * intent; a non-activity context gets FLAG_ACTIVITY_NEW_TASK, because Android requires a new task
 * when an activity is started from outside one.
 */
package app.network.util

import android.content.Context
import android.content.Intent
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity

/**
 * The one opener of the VIP purchase screen (companion members); as a class, the base of the
 * result holders in app.deviceid.
 */
abstract class VipNavigator {
    companion object {
        /** Opens the VIP purchase screen; a new task when [context] is no activity. */
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, VipPurchaseActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Alias names only; each behaves exactly like open.
         */
        @JvmStatic fun openVip(context: Context) = open(context)
        @JvmStatic fun openVipPurchase(context: Context) = open(context)
        @JvmStatic fun openPurchase(context: Context) = open(context)
        @JvmStatic fun start(context: Context) = open(context)
    }
}
