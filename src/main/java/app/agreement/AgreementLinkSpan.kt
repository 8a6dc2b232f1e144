/*
 * Styles a clickable text span with a fixed color, bold text and no underline. On click it opens
 * the user-deal screen with a table-looked-up string chosen by linkIndex.
 */
package app.agreement

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.taldatra.lianyu.ui.launch.UserDealActivity
import strings.StringTable

class AgreementLinkSpan(
    val color: Int,
    val linkIndex: Int
) : ClickableSpan() {

    /**
     * Fixed for every instance; updateDrawState copies both onto the paint.
     */
    val bold: Boolean = true
    val underline: Boolean = false

    override fun onClick(view: View) {
        when (linkIndex) {
            // Indexes 0 and 2 look up the same two keys, so they launch the screen with the same
            // argument.
            0 -> {
                val context: Context = view.context
                // decoded value is not passed on
                StringTable.StringTable.lookup(-3656693849410865533L)
                UserDealActivity.launchUserDeal(context, StringTable.StringTable.lookup(-3656693883770603901L))
            }
            // Index 1 and every other index, negatives included, share a second pair of keys.
            1 -> {
                val context: Context = view.context
                StringTable.StringTable.lookup(-3656693673317206397L)
                UserDealActivity.launchUserDeal(context, StringTable.StringTable.lookup(-3656693707676944765L))
            }
            2 -> {
                val context: Context = view.context
                StringTable.StringTable.lookup(-3656693849410865533L)
                UserDealActivity.launchUserDeal(context, StringTable.StringTable.lookup(-3656693883770603901L))
            }
            else -> {
                val context: Context = view.context
                StringTable.StringTable.lookup(-3656693673317206397L)
                UserDealActivity.launchUserDeal(context, StringTable.StringTable.lookup(-3656693707676944765L))
            }
        }
    }

    /**
     * Runs before the span is drawn and replaces the paint's default link color and underline with
     * this span's settings.
     */
    override fun updateDrawState(paint: TextPaint) {
        paint.color = color
        paint.isUnderlineText = underline
        paint.isFakeBoldText = bold
    }
}
