/*
 * Fetches the benefit list off the main thread and writes entries 0 and 2 into the launcher's two
 * offer rows. It then wires the clicks that open the membership screen, pay, or hide the banner.
 * The pay click reads the shared index m only when tapped, so the row that the two option handlers
 * last picked decides what is paid. Last, it resumes or restarts a three-hour countdown whose
 * start time is kept in preferences.
 */
package app.agreement

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View

import viewmodel.LauncherViewModel
import app.vip.FetchBenefitLambda

import com.bumptech.glide.load.data.BenefitRsp
import com.taldatra.lianyu.ui.launch.LauncherActivity

import strings.StringTable
import kotlin.jvm.internal.Ref
import app.api.UserSession
import views.onClick

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the member benefits, fills the offer views and starts the offer countdown.
 */
suspend fun loadBenefit(activity: LauncherActivity) {
    val viewModel: LauncherViewModel = activity.viewModel
    //加载会员状态
    val rsp: BenefitRsp = withContext(Dispatchers.IO) { FetchBenefitLambda().invoke() }
    val benefitList = rsp.benefit
    // Index into benefitList that the pay button uses. It starts at 0 and only the two option rows
    // change it (TabSelectLambda: 0 or 2, the positions the two rows show).
    val m = Ref.IntRef()
    // Only positions 0 and 2 fill views; every other entry is skipped.
    benefitList.forEachIndexed { n, renew ->
        when (n) {
            0 -> {
                activity.binding.userType.text = renew.user_type
                activity.binding.price.text = "¥${renew.price}"
                val spannableString = SpannableString(renew.averageMonthPrice())
                // Sets characters 2 to 4 (end index 5 is exclusive) to 24dp, so this text must be
                // at least 5 characters long or setSpan throws.
                spannableString.setSpan(
                    AbsoluteSizeSpan(24, true),
                    2,
                    5,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                activity.binding.averagePrice.text = spannableString
            }
            2 -> {
                activity.binding.userType2.text = renew.user_type
                activity.binding.price2.text = "¥${renew.price}"
                val spannableString = SpannableString(renew.averageMonthPrice())
                // This span covers only characters 2 to 3, so this text needs at least 4
                // characters.
                spannableString.setSpan(
                    AbsoluteSizeSpan(24, true),
                    2,
                    4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                activity.binding.averagePrice2.text = spannableString
            }
        }

    }
    activity.binding.icon.onClick {
        activity.openVip()
    }
    activity.binding.label.onClick {
        activity.openVip()
    }

    activity.binding.frame.onClick {
        //请求支付
        activity.viewModel.pay(activity, benefitList[m.element])
    }
    activity.binding.constraintOne.onClick(TabSelectLambda(m, activity, 0))
    activity.binding.constraintTwo.onClick(TabSelectLambda(m, activity, 1))
    activity.binding.linear.onClick {}
    activity.binding.icon2.onClick {
        activity.binding.linear.visibility = View.GONE
    }

    activity.binding.text3.onClick {
        activity.openVip()
        activity.binding.linear.visibility = View.GONE
    }

    // The countdown runs for three hours from the stored start time
    val preferences = UserSession.getPrefsCache().preferences
    val longPrefs = preferences.getLong(StringTable.decode(-3656749632446105981L), 0L)
    // Zero means no start time is stored yet, so a full period begins and the current time is
    // saved.
    if (longPrefs == 0L) {
        activity.binding.countdown.start(3 * 60 * 60 * 1000L)
        UserSession.getPrefsCache().preferences.edit().putLong(
            StringTable.decode(-3656749632446105981L), System.currentTimeMillis()
        ).apply()
    } else {
        // For example, a start one hour ago gives 3,600,000 ms elapsed, leaving 7,200,000 ms (two
        // hours).
        val longTime = System.currentTimeMillis() - longPrefs
        if (longTime < 3 * 60 * 60 * 1000L) {
            val remaining = 3 * 60 * 60 * 1000L - longTime
            activity.binding.countdown.start(remaining)
        } else {
            activity.binding.countdown.start(3 * 60 * 60 * 1000L)
            UserSession.getPrefsCache().preferences.edit().putLong(
                StringTable.decode(-3656749632446105981L), System.currentTimeMillis()
            ).apply()
        }
    }

    activity.binding.countdown.setOnCountdownEndListener {
        // When the view reaches zero, it starts another full three hours.
        activity.binding.countdown.start(3 * 60 * 60 * 1000L)
    }
}
