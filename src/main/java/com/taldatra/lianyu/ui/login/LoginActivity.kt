/*
 * Builds the login screen. The activity inflates activity_login, packs its views into a
 * LicenseLoginBinding, and then attaches click handlers and text watchers to them in onCreate. The
 * binding's fields have generic names, so the extension properties at the end give each field its
 * login meaning, and the activity reads the views only through those properties. Each handler and
 * watcher receives the activity plus an integer code.
 */
package com.taldatra.lianyu.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.base.view.CountDownTimerView
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.launch.CheckedLicenseView
import ui.bindings.LicenseLoginBinding
import app.player.PlayerRenderer as CountDownCallback
import app.login.LoginButtonHandler
import app.login.LoginPhoneWatcher
import login.LoginViewModel
import app.login.WeChatLoginClick
import app.ui.DarkStatusBarActivity
import views.clicks

class LoginActivity : DarkStatusBarActivity() {
    /**
     * Assigned only in onCreate, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LicenseLoginBinding
    val viewModel by viewModels<LoginViewModel>()

    companion object {
        /** Opens the login screen (the callers' name for LoginLauncher.launch). */
        @JvmStatic
        fun launch(context: android.content.Context) = app.login.LoginLauncher.launch(context)

        /** The same opener, under the name the VIP pay click calls. */
        @JvmStatic
        fun startLogin(context: android.content.Context) = launch(context)

        /** The factory the screen's view model is made with (the default one). */
        @JvmStatic
        val sharedFactory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

        // Declared inside the companion, so it can be called only where the companion's members
        // are in scope. A disabled button is shown at half alpha and an enabled one at full alpha.
        fun LoginActivity.setButtonState(enabled: Boolean) {
            binding.loginButton.isEnabled = enabled
            binding.loginButton.alpha = if (enabled) 1.0f else 0.5f
        }
    }

    var licenseChecked = false

    /** The phone watcher's name for [setSwitchLoginTextState]: the send-code text follows a valid number. */
    fun updateButtonState(enabled: Boolean) = setSwitchLoginTextState(enabled)

    /**
     * Uses the same half-alpha dimming as setButtonState, but applies it to the switch-login text.
     */
    fun setSwitchLoginTextState(enabled: Boolean) {
        binding.switchLoginText.isEnabled = enabled
        binding.switchLoginText.alpha = if (enabled) 1.0f else 0.5f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every binding access below, because the lateinit field stays unset
        // until this line.
        binding = inflateLicenseLogin(layoutInflater)
        setContentView(binding.root)

        // One handler class serves three views, and the code 0, 1 or 2 passed with the activity
        // tells them apart.
        binding.loginButton.clicks(LoginButtonHandler(this, 0))

        binding.closeIcon.clicks(LoginButtonHandler(this, 1))
        binding.wechatIcon.clicks(WeChatLoginClick)

        // The phone and code inputs share one watcher class, told apart by the codes 0 and 1.
        binding.phoneInput.addTextChangedListener(LoginPhoneWatcher(this, 0))
        // Starts disabled; re-enabled from outside as the input changes
        setSwitchLoginTextState(false)

        binding.switchLoginText.clicks(LoginButtonHandler(this, 2))
        binding.countDown.callback = CountDownCallback(12, this)

        binding.codeInput.addTextChangedListener(LoginPhoneWatcher(this, 1))
    }
}

/** Inflates the login layout into the binding's second form (root, then the views in layout order). */
fun inflateLicenseLogin(inflater: LayoutInflater): LicenseLoginBinding {
    // Inflating with no parent leaves the root unattached. The cast fails if the layout's root is
    // not a ConstraintLayout.
    val root = inflater.inflate(R.layout.activity_login, null, false) as androidx.constraintlayout.widget.ConstraintLayout
    // The argument order must match the binding's constructor, because the extension properties
    // below depend on it. For example, the second view becomes titleText and so becomes
    // switchLoginText.
    return LicenseLoginBinding(
        root, root.findViewById(R.id.switch_login_text), root.findViewById(R.id.wechat_icon),
        root.findViewById(R.id.login_button), root.findViewById(R.id.close_icon), root.findViewById(R.id.count_down),
        root.findViewById(R.id.phone_input), root.findViewById(R.id.code_input), root.findViewById(R.id.license_view)
    )
}

// The login screen's names for the fields of LicenseLoginBinding's second form.
val LicenseLoginBinding.root: View get() = headerView.parent as View
/**
 * switchLoginText, sendButton and finishView all resolve to titleText, so they are one view. root
 * is read back as headerView's parent, so it is the layout root only while close_icon sits
 * directly under it.
 */
val LicenseLoginBinding.switchLoginText: TextView get() = titleText
val LicenseLoginBinding.sendButton: TextView get() = titleText
val LicenseLoginBinding.wechatIcon: View get() = iconImage
val LicenseLoginBinding.loginButton: TextView get() = subtitleText
val LicenseLoginBinding.closeIcon: View get() = headerView
/**
 * Casts actionView, so the count_down view must be a CountDownTimerView.
 */
val LicenseLoginBinding.countDown: CountDownTimerView get() = actionView as CountDownTimerView
val LicenseLoginBinding.countDownTimerView: CountDownTimerView get() = countDown
val LicenseLoginBinding.countDownView: View get() = actionView
val LicenseLoginBinding.finishView: View get() = titleText
val LicenseLoginBinding.phoneInput: EditText get() = inputText
val LicenseLoginBinding.inputPhone: EditText get() = inputText
val LicenseLoginBinding.codeInput: TextView get() = secondaryText
/**
 * Also a cast, so license_view must be a CheckedLicenseView. licenseView below returns this same
 * view.
 */
internal val LicenseLoginBinding.agreementCheckbox: CheckedLicenseView get() = contentView as CheckedLicenseView
internal val LicenseLoginBinding.licenseView: CheckedLicenseView get() = agreementCheckbox
