/*
 * Shows the about screen: tapping the logo closes it, the version label comes from the installed
 * package info, and the agreement view is built from two fully clickable spans with a decoded
 * string between them. The movement method is set after all appends so the spans receive taps.
 */
package com.taldatra.lianyu.ui.mine

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import app.base.BaseActivity
import androidx.core.content.ContextCompat
import com.taldatra.lianyu.R
import databinding.ActivityAboutBinding
import app.network.util.bindClick
import app.agreement.AgreementLinkSpan
import strings.StringTable

class AboutActivity : BaseActivity() {
    lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.logo.bindClick {
            finish()
        }
        
        // The version name gets a v prefix, so 1.2.0 is shown as v1.2.0.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        binding.version.text = "v$versionName"

        val agreementText = SpannableString(getString(R.string.about_activity_1))
        val agreementColor = ContextCompat.getColor(this, R.color.lz_primarydark)
        // The span covers index 0 to length, so the whole string is one link; the exclusive flags
        // keep later appended text out of it.
        agreementText.setSpan(
            AgreementLinkSpan(agreementColor, 2),
            0,
            agreementText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.agreement.append(agreementText)

        // This is appended between the two links, so it stays plain text.
        binding.agreement.append(StringTable.decode(-3656710221826197885L))

        val policyText = SpannableString(getString(R.string.metrics_about_policy))
        val policyColor = ContextCompat.getColor(this, R.color.lz_primarydark)
        policyText.setSpan(
            AgreementLinkSpan(policyColor, 3),
            0,
            policyText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.agreement.append(policyText)

        // 处理点击事件
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
    }
}
