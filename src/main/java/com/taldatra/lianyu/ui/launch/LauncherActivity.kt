package com.taldatra.lianyu.ui.launch

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.agreement.AgreementClickListener
import app.agreement.AgreementSpan
import app.agreement.AppType
import app.agreement.PayCoroutine
import app.agreement.checkProductChannel
import app.agreement.loadBenefit
import app.agreement.DelayedTabUpdateCoroutine
import app.agreement.LauncherClickLambda
import app.agreement.payWithWechat
import app.network.util.launchGuarded
import app.ui.ConfirmDialog
import app.ui.DarkStatusBarActivity
import com.taldatra.lianyu.App
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import databinding.ActivityLauncherBinding
import kotlinx.coroutines.launch
import views.color
import app.api.UserSession
import viewmodel.LauncherViewModel

/**
 * 应用启动页面
 */
class LauncherActivity : DarkStatusBarActivity() {

    lateinit var binding: ActivityLauncherBinding

    val viewModel: LauncherViewModel by viewModels()

    /** The same view model, under the name the payment-result code reads it by. */
    val benefitState: LauncherViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Authorized users skip the agreement dialog and go straight to the channel check and
        // loading; anyone else sees the dialog on every launch until authorized.
        val isLicensed = UserSession.getInstance().isAuthorized
        if (isLicensed) {
            App.checkProductChannel(this, AppType.MAIN_LIANYU)
            lifecycleScope.launchGuarded { loadBenefit(this@LauncherActivity) }
            lifecycleScope.launch { DelayedTabUpdateCoroutine(this@LauncherActivity).invoke() }
            // The tab guide: the selected tab goes on to Main, the other shows the panel below it; the
            // panel's link opens the membership agreement, and a tap elsewhere on it hides it.
            binding.ivHome.setOnClickListener { LauncherClickLambda(this, 3).invoke(it) }
            binding.ivHome2.setOnClickListener { LauncherClickLambda(this, 0).invoke(it) }
            binding.layout.setOnClickListener { LauncherClickLambda(this, 2).invoke(it) }
            binding.layout.getChildAt(0).setOnClickListener { LauncherClickLambda(this, 1).invoke(it) }
        } else {
            // 首次安装启动时的应用协议提示
            val header = getString(R.string.launcher_agreement_dialog_title)
            // Message order is prefix, linked user policy, middle, linked privacy policy, suffix.
            val message = SpannableStringBuilder()
            message.append(getString(R.string.launcher_agreement_dialog_prefix))
            var userPolicy: CharSequence = getString(R.string.launcher_user_policy)
            val userPolicySpan = AgreementSpan(
                color(R.color.colorAgreement),
                LauncherClickLambda(this, 4)
            )
            // A zero-length EXCLUSIVE_EXCLUSIVE span makes setSpan throw, so an empty string is
            // appended without a span.
            if (userPolicy.isNotEmpty()) {
                userPolicy = SpannableString(userPolicy).apply {
                    setSpan(userPolicySpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            message.append(userPolicy)
            message.append(getString(R.string.launcher_agreement_dialog_middle))
            var privacyPolicy: CharSequence = getString(R.string.launcher_privacy_policy)
            val privacyPolicySpan = AgreementSpan(
                color(R.color.colorAgreement),
                LauncherClickLambda(this, 5)
            )
            // Same empty-string guard as for the user policy.
            if (privacyPolicy.isNotEmpty()) {
                privacyPolicy = SpannableString(privacyPolicy).apply {
                    setSpan(privacyPolicySpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            message.append(privacyPolicy)
            message.append(getString(R.string.launcher_agreement_dialog_suffix))
            ConfirmDialog(this).apply {
                this.title = header
                this.message = message
                confirmText = getString(R.string.launcher_agreement_dialog_agree)
                cancelText = getString(R.string.launcher_agreement_dialog_notAgree)
                dismissListener = { this@LauncherActivity.finish() }
                // Agree and decline share one listener type, told apart only by its argument:
                // 0 finishes, any other records the agreement and opens Main.
                confirmListener = AgreementClickListener(this@LauncherActivity, 1)
                cancelListener = AgreementClickListener(this@LauncherActivity, 0)
            }.show()
        }
    }

    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the launcher from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    /** Opens the VIP purchase screen. */
    fun openVip() {
        startActivity(Intent().setClassName(this, "com.taldatra.lianyu.ui.vip.VipPurchaseActivity"))
    }

    /** Buys a benefit with Alipay (/pay/alipay; the result decides whether Main opens). */
    fun payCoroutine(amount: Double, subject: String, productId: String) {
        lifecycleScope.launchGuarded { PayCoroutine(amount, subject, productId, this@LauncherActivity).invoke() }
    }

    /** Buys a benefit with WeChat Pay (/pay/wechat, then the WeChat app; the result decides whether Main opens). */
    fun wechatPayCoroutine(amount: Double, subject: String, productId: String) {
        lifecycleScope.launchGuarded { payWithWechat(amount, subject, productId, this@LauncherActivity) }
    }

    companion object {
        const val REQUEST_CODE_DEFAULT = 0
    }
}
