/*
 * A WebViewClient for ClientProgressWebView. It times each load from onPageStarted to
 * onPageFinished, reloads a page once when it finishes with zero content height, and resizes the
 * view to the content height. It marks the hosting WebViewActivity's result as OK, cancels every
 * SSL error, and hands URLs that UriUtils does not treat as internal to external apps through
 * intent-scheme parsing. The time and reloadedUrl fields carry state between these callbacks.
 */
package webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import app.network.util.UriUtils
import app.network.util.ViewBinder
import com.base.view.webview.ClientProgressWebView
import com.base.view.webview.WebViewActivity
import java.net.URISyntaxException

//ClientProgressWebView 使用的 WebViewClient
class ProgressWebViewClient(progressWebView: ClientProgressWebView) : WebViewClient() {

    /**
     * This holds the wrapped web view, not an Android Context.
     */
    @JvmField
    val context = progressWebView
    /**
     * Start timestamp in milliseconds, set by onPageStarted; 0 means no timed load is in progress.
     */
    @JvmField
    var time = 0L
    // The address last reloaded for finishing blank, so each address is reloaded once.
    private var reloadedUrl: String? = null

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        context.webViewInnerListener
    }

    /**
     * The guard compares url with reloadedUrl, so a zero-height reload of the same address falls
     * through. For example, URL A at height 0 reloads and stores A; if A finishes at 0 again,
     * layout continues, while a later URL B gets its own single reload.
     */
    override fun onPageFinished(view: WebView, url: String) {
        //当出现这种情况,调用reload();
        if (view.contentHeight == 0 && url != reloadedUrl) {
            // A page that finishes with zero content height is reloaded once, and the rest of
            // this handler is skipped until that reload finishes.
            reloadedUrl = url
            view.reload()
            return
        }
        if (time != 0L) {
            val msg = "page load time is " + (System.currentTimeMillis() - time)
            time = 0
        }
        with(context) {
            // Network images are unblocked once the page is done.
            this.settings.blockNetworkImage = false
            //加载webview内容的高度
            val layoutParams = view.layoutParams
            // Only a fixed, non-negative height is replaced; MATCH_PARENT (-1) and WRAP_CONTENT
            // (-2) are kept as they are.
            if (layoutParams.height >= 0) {
                layoutParams.height = ViewBinder.dp(view.contentHeight)
                view.layoutParams = layoutParams
            }
            view.title?.let { Uri.parse(it).run { UriUtils.isInternal(this) } }
            val resultListener = this.innerListener
            // When a listener is present, its payload activity's result is set to RESULT_OK on
            // every finished page.
            if (resultListener != null) {
                (resultListener.payload as WebViewActivity?)?.apply { setResult(Activity.RESULT_OK) }
            }
            this.webViewInnerListener
            val listener = this.innerListener
            when {
                listener != null -> {
                    val parse = Uri.parse((listener.payload as WebViewActivity).url ?: "")
                    parse.host
                }
                else -> {}
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        time = System.currentTimeMillis()
        context.webViewInnerListener
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        with(context) {
            val payload = this.innerListener
            Uri.parse(payload?.let { (it.payload as WebViewActivity).url } ?: "").host
        }
        // The load is always cancelled, whatever host is read above.
        handler.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Internal URIs return false, so the WebView loads them itself.
        Uri.parse(url).run {
            if (UriUtils.isInternal(this)) return false
        }
        // 尝试以 intent scheme 解析并交给外部应用
        val intent = try {
            // A string that is not valid intent syntax returns false and is left to the WebView.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (ignore: URISyntaxException) {
            return false
        }
        try {
            val packageManager: PackageManager = view.context.getPackageManager()
            // If no activity resolves the intent, or the lookup throws, the WebView keeps the URL.
            val info = packageManager.resolveActivity(intent, 0)
            if (info == null) { // 没有应用可以处理这个URL
                return false
            }
        } catch (ignore: Exception) {
            return false
        }
        // BROWSABLE is added and the explicit component is cleared so that only browsable
        // activities can receive the intent. The selector, which takes part in resolution when
        // present, gets the same treatment.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // 清除显式组件，只交给可浏览的 Activity 处理
        intent.component = null
        val selector = intent.selector
        if (selector != null) {
            selector.addCategory(Intent.CATEGORY_BROWSABLE)
            selector.component = null
        }
        try {
            val innerListener = context.innerListener
            when {
                innerListener != null -> {
                    val activity = with(innerListener) {
                        payload as WebViewActivity?
                    }
                    when {
                        // True is returned only when the host activity actually launches the
                        // intent, with request code -1. A missing activity, a declined launch or
                        // ActivityNotFoundException falls through to false.
                        activity != null && activity.startActivityIfNeeded(intent, -1) -> {
                            return true
                        }
                    }
                }
            }
        } catch (ignore: ActivityNotFoundException) {
        }
        return false
    }

}
