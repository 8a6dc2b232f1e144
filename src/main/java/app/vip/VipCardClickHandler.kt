/*
 * Handles clicks on two links of the membership card, using shared instances kept in the companion
 * object. The handler reads its context from the clicked view. For purchase records, a user who is
 * not logged in is sent to login instead.
 */
package app.vip

import android.content.Intent
import android.view.View
import app.login.LoginLauncher
import app.api.UserSession as LoginState
import strings.StringTable as StringLookup
import com.taldatra.lianyu.ui.launch.UserDealActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseRecordActivity

// Kind 0 opens the purchase records (login required), any other kind opens UserDealActivity.
class VipCardClickHandler(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val context = view.context
                if (!LoginState.isLoggedIn()) {
                    LoginLauncher.launch(context)
                } else {
                    context.startActivity(Intent(context, VipPurchaseRecordActivity::class.java))
                }
            }
            else -> {
                val context = view.context
                // The deal screen opens without any login check, using an argument looked up from
                // the string table.
                UserDealActivity.navigator.launchUserDeal(context, StringLookup.decode(-3656694064159230333L))
            }
        }
    }

    companion object {
        /**
         * The handlers hold no per-view state, so one instance can serve every view.
         */
        val recordClick = VipCardClickHandler(0)
        val dealClick = VipCardClickHandler(1)
    }
}
