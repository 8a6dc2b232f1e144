package com.taldatra.lianyu.ui.login

import android.os.Bundle
import androidx.activity.viewModels
import ui.bindings.LicenseLoginBinding
import callbacks.CountDownCallback
import app.login.LoginButtonHandler as LoginClickListener
import app.login.LoginPhoneWatcher
import login.LoginViewModel
import app.login.WeChatLoginClick
import app.ui.DarkStatusBarActivity
import views.clicks

class LoginActivity : DarkStatusBarActivity() {
    lateinit var binding: LicenseLoginBinding
    private val viewModel by viewModels<LoginViewModel>()

    companion object {
        /** Opens the login screen (the callers' name for LoginLauncher.launch). */
        @JvmStatic
        fun launch(context: android.content.Context) = app.login.LoginLauncher.launch(context)

        // A disabled button is also dimmed to half opacity.
        fun LoginActivity.setButtonState(enabled: Boolean) {
            binding.loginButton.isEnabled = enabled
            binding.loginButton.alpha = if (enabled) 1.0f else 0.5f
        }
    }

    var licenseChecked = false

    fun setSwitchLoginTextState(enabled: Boolean) {
        binding.switchLoginText.isEnabled = enabled
        binding.switchLoginText.alpha = if (enabled) 1.0f else 0.5f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be inflated before any listener or setButtonState
        // touches it; earlier access throws.
        binding = LicenseLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One listener class serves several controls; the integer tells them apart: 0 login, 1
        // close, 2 switch text.
        binding.loginButton.clicks(LoginClickListener(this, 0))

        binding.closeIcon.clicks(LoginClickListener(this, 1))
        binding.wechatIcon.clicks(WeChatLoginClick)

        // The watcher's integer separates the fields: 0 phone, 1 code.
        binding.phoneInput.addTextChangedListener(LoginPhoneWatcher(this, 0))
        // Starts disabled; re-enabled from outside as the input changes
        setSwitchLoginTextState(false)

        binding.switchLoginText.clicks(LoginClickListener(this, 2))
        binding.countDown.setCallback(CountDownCallback(12, this))

        binding.codeInput.addTextChangedListener(LoginPhoneWatcher(this, 1))
    }
}
