/*
 * Builds a password login screen by inflating its layout by hand, packing the four required views
 * into a binding, and wiring those views to a view model and to listener objects. Edits, the
 * keyboard action and button clicks go to listeners that receive this activity and the two input
 * fields. Two observers react to the view model's live data using the button, the inputs and the
 * progress bar. Both lateinit fields are assigned in onCreate before any listener or observer is
 * attached.
 */
package com.taldatra.lianyu.ui.login

import app.base.BaseActivity
import com.taldatra.lianyu.R
import strings.StringTable
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.login.AccountViewModel
import login.AccountViewModelFactory
import app.login.AuthStateObserver
import app.login.InputTextWatcher
import app.login.LoginClickListener
import app.login.LoginEditorActionListener
import app.login.LoginResultObserver
import login.VipStatus
import login.LoginPwdBinding
import views.ViewFinder

class LoginPwdActivity : BaseActivity() {
    lateinit var binding: LoginPwdBinding
    lateinit var viewModel: AccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and look up each required child view, failing with the missing view's resource name
        val root = layoutInflater.inflate(R.layout.activity_login_pwd, null, false) as ConstraintLayout
        val loading = ViewFinder.findChildView(root, R.id.loading) as ProgressBar?
            ?: throw NullPointerException(StringTable.lookup(-3656763737118706045L).plus(root.resources.getResourceName(R.id.loading)))
        val button = ViewFinder.findChildView(root, R.id.login) as Button?
            ?: throw NullPointerException(StringTable.lookup(-3656763737118706045L).plus(root.resources.getResourceName(R.id.login)))
        val passwordEdit = ViewFinder.findChildView(root, R.id.password) as EditText?
            ?: throw NullPointerException(StringTable.lookup(-3656763737118706045L).plus(root.resources.getResourceName(R.id.password)))
        val usernameEdit = ViewFinder.findChildView(root, R.id.username) as EditText?
            ?: throw NullPointerException(StringTable.lookup(-3656763737118706045L).plus(root.resources.getResourceName(R.id.username)))
        binding = LoginPwdBinding(root, loading, button, passwordEdit, usernameEdit)
        // The root is shown only after all four lookups succeed, so the screen never appears with
        // a missing view.
        setContentView(root)

        // Scoped to this activity, so the provider returns the same view model instance across
        // configuration changes instead of building a new one through the factory.
        viewModel = ViewModelProvider(
            this,
            AccountViewModelFactory(),
        ).get(AccountViewModel::class.java)

        val loginButton = binding.loginButton
        val accountInput = binding.accountInput
        val passwordInput = binding.passwordInput
        val progressBar = binding.progressBar

        // Observing with this activity as owner delivers updates only while it is active and
        // detaches both observers when it is destroyed.
        viewModel.emailErrorLive.observe(this, AuthStateObserver(loginButton, accountInput, this, passwordInput))
        viewModel.registerResultLive.observe(this, LoginResultObserver(progressBar, this))

        // The two watchers differ only in VipStatus's last argument: 0 for the account field and 1
        // for the password field.
        accountInput.addTextChangedListener(InputTextWatcher(0, VipStatus(this, accountInput, passwordInput, 0)))
        passwordInput.addTextChangedListener(InputTextWatcher(0, VipStatus(this, accountInput, passwordInput, 1)))
        passwordInput.setOnEditorActionListener(LoginEditorActionListener(this, accountInput, passwordInput))
        loginButton.setOnClickListener(LoginClickListener(progressBar, this, accountInput, passwordInput, 0))
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
