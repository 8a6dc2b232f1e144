/*
 * Inflates the course web layout and gives its web view a progress client and a fullscreen-capable
 * chrome client. It then loads the address from the launching intent, if there is one. Subclasses
 * reach the view and its bar through webView and getProgressBar, and override onExitFullScreen to
 * react when fullscreen video ends.
 */
package com.base.view.webview

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import strings.StringTable
import com.taldatra.lianyu.R
import webview.FullscreenChromeClient
import webview.ProgressWebViewClient

/** Base screen that shows one web page (the intent's address) in a ClientProgressWebView. */
open class WebViewActivity : AppCompatActivity() {
    lateinit var webView: ClientProgressWebView
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_web)
        // The !! turns a layout without web_view into an immediate NullPointerException.
        webView = findViewById<ClientProgressWebView>(R.id.web_view)!!
        webView.webViewClient = ProgressWebViewClient(webView)
        webView.webChromeClient = FullscreenChromeClient(this)
        // The address is the extra DeviceIdProvider.openCourseWebView writes first.
        url = intent.getStringExtra(StringTable.decode(-3656669505536231805L))
        // With no extra nothing is loaded, and url stays null.
        url?.let { webView.loadUrl(it) }
    }

    fun getProgressBar(): ProgressBar = webView.progressBar

    /** Called when the page's fullscreen video view closes. */
    open fun onExitFullScreen() {}
}
