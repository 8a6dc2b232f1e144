/*
 * Builds its WebView in code rather than from a layout and loads the intent's url extra. Back
 * first walks through the page history before it closes the screen. The companion writes that
 * extra and starts the activity.
 */
package com.taldatra.lianyu.ui.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The user agreement / privacy policy page: a WebView that loads the URL (or key) it is opened
 * with. Callers use [launchUserDeal] or its alias [navigate], directly or through [navigator].
 */
class UserDealActivity : Activity() {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        // Links inside the page stay in this WebView instead of opening a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing extra loads an empty string instead of failing on null.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"

        /** The opener, for callers that write `UserDealActivity.navigator.navigate(...)`. */
        @JvmStatic
        val navigator: Companion get() = this

        @JvmStatic
        fun launchUserDeal(context: Context, url: String) {
            val intent = Intent(context, UserDealActivity::class.java).putExtra(EXTRA_URL, url)
            // A context that is not an activity, such as the application, has no task to start
            // into, so Android requires NEW_TASK there.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun navigate(context: Context, url: String) = launchUserDeal(context, url)
    }
}
