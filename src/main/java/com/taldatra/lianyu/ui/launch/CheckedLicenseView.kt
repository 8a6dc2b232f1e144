/*
 * Builds a padded, unchecked checkable text line from a link span, a plain joining string and a
 * second link span, both links colored with colorAgreement; the view also gets a ClickDispatcher
 * listener built with 0 and itself.
 */
package com.taldatra.lianyu.ui.launch

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import app.agreement.AgreementLinkSpan
import app.agreement.ClickDispatcher
import views.dp
import com.taldatra.lianyu.R
import views.color
import widget.CheckableTextView

internal class CheckedLicenseView(
    context: Context,
    attrs: AttributeSet
) : CheckableTextView(context, attrs, 0) {

    var animator: ObjectAnimator? = null

    init {
        val padding = 8.dp
        setPadding(padding, padding, padding, padding)
        // A transparent highlight hides the colored background otherwise drawn behind a link while
        // it is pressed.
        highlightColor = Color.TRANSPARENT
        // Without this movement method, taps on the link spans are not routed to them.
        movementMethod = LinkMovementMethod.getInstance()
        isLongClickable = false
        isChecked = false

        // Builds text.
        val userAgreement = SpannableString(context.getString(R.string.launcher_license_agreement_1))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended after it from joining this span; the
        // two link spans differ only in their second argument, 0 here and 1 below.
        userAgreement.setSpan(
            AgreementLinkSpan(context.color(R.color.colorAgreement), 0),
            0, userAgreement.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The appends run in a fixed order (link, joining text, link), which the displayed
        // sentence depends on.
        append(userAgreement)
        append(context.getString(R.string.launcher_license_agreement_2))
        val privacyPolicy = SpannableString(context.getString(R.string.launcher_license_agreement_3))
        privacyPolicy.setSpan(
            AgreementLinkSpan(context.color(R.color.colorAgreement), 1),
            0, privacyPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append(privacyPolicy)

        // Registers the click listener.
        setOnClickListener(ClickDispatcher(0, this))
    }
}
