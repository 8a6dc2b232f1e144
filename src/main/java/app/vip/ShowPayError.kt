/*
 * Nothing here suspends. The caller's thread must have a Looper for Toast.makeText, and both
 * toasts use the activity as context and are queued in order.
 */
package app.vip

import android.widget.Toast
import strings.StringTable
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity

/**
 * Reports a failed Alipay flow: shows a fixed Toast, then another Toast with
 * the exception's message (or a fallback text when the message is null).
 */
suspend fun showPayError(activity: VipPurchaseActivity, error: Throwable) {
    Toast.makeText(activity, StringTable.decode(-3656659687240993149L), Toast.LENGTH_SHORT).show()
    val message = error.message
    // A null message falls back to fixed text, and this Toast follows the fixed one above.
    Toast.makeText(activity, message ?: StringTable.decode(-3656659717305764221L), Toast.LENGTH_SHORT).show()
}
