/*
 * Handles a WeChat payment result that arrives through the Consumer interface. On SUCCESS it calls
 * PaymentLauncher.startPayment with two looked-up strings and the amount as text, shows a short
 * toast, and launches a coroutine on the activity's lifecycleScope. The value of kind decides
 * which screen is expected: 0 expects a LauncherActivity, which navigates to main at once. Any
 * other value expects a VipPurchaseActivity, which schedules a DelayedTask one second later.
 */
package app.agreement

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui.DarkStatusBarActivity
import com.taldatra.lianyu.ui.launch.LauncherActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlinx.coroutines.launch
import java.util.function.Consumer
import app.payment.PaymentLauncher
import app.wxapi.PayStatus
import app.wxapi.WechatPayResult
import app.lifecycle2.MainThreadDelay
import viewmodel.LauncherViewModel as BenefitState
import app.vip.FinishActivityRunnable as DelayedTask
import strings.StringTable as StringLookup

/**
 * The target must be the concrete activity that matches kind, because each branch casts it and a
 * mismatch throws ClassCastException.
 */
class PayResultCallback(
    private val amount: Double,
    private val target: DarkStatusBarActivity,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                // The argument must be a WechatPayResult, and the cast fails for any other type or
                // for null before any status is read.
                val result = o as WechatPayResult
                when (result.status) {
                    PayStatus.SUCCESS -> {
                        PaymentLauncher.startPayment(
                            StringLookup.StringTable.lookup(-3656692217323293053L),
                            StringLookup.StringTable.lookup(-3656692264567933309L),
                            amount.toString()
                        )
                        Toast.makeText(
                            target as LauncherActivity,
                            StringLookup.StringTable.lookup(-3656692281747802493L),
                            Toast.LENGTH_SHORT
                        ).show()
                        // The launched coroutine is not awaited, so navigateToMain runs without
                        // waiting for observeBenefits to finish.
                        target.lifecycleScope.launch {
                            (target.viewModel as BenefitState).observeBenefits()
                        }
                        target.navigateToMain()
                    }
                    else -> {
                        StringLookup.StringTable.lookup(-3656692140013881725L)
                        if (result.status?.name == null) {
                            StringLookup.StringTable.lookup(-3656692213028325757L)
                        }
                    }
                }
            }
            else -> {
                val result = o as WechatPayResult
                when (result.status) {
                    PayStatus.SUCCESS -> {
                        PaymentLauncher.startPayment(
                            StringLookup.StringTable.lookup(-3656658952801585533L),
                            StringLookup.StringTable.lookup(-3656659000046225789L),
                            amount.toString()
                        )
                        Toast.makeText(
                            target as VipPurchaseActivity,
                            StringLookup.StringTable.lookup(-3656659017226094973L),
                            Toast.LENGTH_SHORT
                        ).show()
                        target.lifecycleScope.launch {
                            (target.observeVipCoroutine())
                        }
                        (DelayedTask(target, 1)).also {
                            // Posts the task to run after 1000 ms instead of leaving at once, as
                            // the kind 0 path does.
                            MainThreadDelay.postDelayed(
                                target,
                                1000L,
                                it
                            )
                        }
                    }
                    else -> {
                        StringLookup.StringTable.lookup(-3656658862607272317L)
                        if (result.status?.name == null) {
                            StringLookup.StringTable.lookup(-3656658948506618237L)
                        }
                    }
                }
            }
        }
    }
}
