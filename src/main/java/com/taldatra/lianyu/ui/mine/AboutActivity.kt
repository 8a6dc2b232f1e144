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
import strings.StringTable as StringDecoder

class AboutActivity : BaseActivity() {
    lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tapping the logo closes this screen.
        binding.logo.bindClick {
            finish()
        }
        
        // A null versionName would print as "vnull".
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        binding.version.text = "v$versionName"

        val spannable = SpannableString(getString(R.string.about_activity_1))
        val color = ContextCompat.getColor(this, R.color.lz_primarydark)
        // The span covers the whole string, so any tap on this text goes to the span; its second
        // argument (2 here, 3 below) is what tells the two links apart.
        spannable.setSpan(
            AgreementLinkSpan(color, 2),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Append order fixes what is shown: this link, then the decoded separator, then the second
        // link.
        binding.agreement.append(spannable)

        binding.agreement.append(StringDecoder.decode(-3656710221826197885L))

        val spannable2 = SpannableString(getString(R.string.metrics_about_policy))
        val color2 = ContextCompat.getColor(this, R.color.lz_primarydark)
        spannable2.setSpan(
            AgreementLinkSpan(color2, 3),
            0,
            spannable2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.agreement.append(spannable2)

        // 处理点击事件
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
    }
}
