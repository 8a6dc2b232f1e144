/*
 * Routes a WebView's chrome callbacks in one of two modes fixed at construction. Mode 0 forwards
 * each callback to a wrapped WebChromeClient. Mode 1 serves an owning WebViewActivity: it shows
 * the page's video view full screen, feeds load progress to the activity's progress bar and sets
 * the activity's title. In mode 1 the delegate field is reused to hold the callback handed in by
 * onShowCustomView, and onHideCustomView reads it back, so show must come before hide. Both calls
 * go through applyOrientation, which flips state based on the orientation currently requested, so
 * they must alternate.
 */
package webview

import app.network.util.UriUtils
import ui.WindowHelper

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView

import com.base.view.webview.ClientProgressWebView
import com.base.view.webview.WebViewActivity

class FullscreenChromeClient : WebChromeClient {
    // Wrapped chrome client in inner-view mode, the pending custom view callback in activity mode.
    var delegate: Any? = null
    /**
     * Either the WebViewActivity or the ClientProgressWebView given to the constructor. Methods
     * cast it to the type that matches mode, so a cast made in the wrong mode throws
     * ClassCastException.
     */
    val host: KeyEvent.Callback
    /**
     * Only the constructors set this, so it is 0 or 1. Every override tests mode != 0 (or != 1 in
     * onReceivedTitle) to choose between activity behaviour and forwarding.
     */
    val mode: Int
    // The page's fullscreen video view while activity mode shows it.
    private var customView: View? = null

    // Owning-activity mode: drives the fullscreen video UI (custom view management + system-UI flags).
    constructor(activity: WebViewActivity) : super() {
        mode = 1
        host = activity
    }

    // Inner-view mode: forwards every callback to the wrapped chrome client.
    constructor(client: WebChromeClient, view: ClientProgressWebView) : super() {
        mode = 0
        // Forwarding overrides cast delegate to WebChromeClient without a null check, so this
        // assignment is what makes inner-view mode work.
        delegate = client
        host = view
    }

    /**
     * Toggles on the orientation this client last requested, so the same call enters fullscreen
     * unless it has entered it (whatever way the device is held) and leaves it otherwise. It casts
     * host to WebViewActivity and so must only run in activity mode.
     */
    fun applyOrientation() {
        val webViewActivity = host as WebViewActivity
        // Only the enter branch below requests SCREEN_ORIENTATION_LANDSCAPE.
        if (webViewActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            val window: Window = webViewActivity.getWindow()
            WindowHelper.setFullScreen(window, true)
            webViewActivity.getWindow().getDecorView().setSystemUiVisibility(2310)
            // Recording landscape here is what sends the next call down the exit branch. For
            // example, onShowCustomView requests landscape, then onHideCustomView sees landscape
            // and restores portrait.
            webViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            return
        }
        val window: Window = webViewActivity.getWindow()
        WindowHelper.setFullScreen(window, false)
        webViewActivity.getWindow().getDecorView().setSystemUiVisibility(1280)
        // The activity is notified before portrait is requested, so its exit handling runs while
        // landscape is still the requested orientation.
        webViewActivity.onExitFullScreen()
        // Portrait is always restored, not whatever orientation was requested before entering, so
        // the next call enters fullscreen again.
        webViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        val client = delegate
        // Pattern shared by the pass-through overrides: activity mode keeps WebChromeClient's
        // default behaviour, while inner-view mode returns whatever the wrapped client gives.
        return if (mode != 0) {
            super.getDefaultVideoPoster()
        } else (client as WebChromeClient).getDefaultVideoPoster()
    }

    override fun getVideoLoadingProgressView(): View? {
        val client = delegate
        return if (mode != 0) {
            super.getVideoLoadingProgressView()
        } else (client as WebChromeClient).getVideoLoadingProgressView()
    }

    override fun getVisitedHistory(valueCallback: ValueCallback<Array<String>>?) {
        val client = delegate
        if (mode != 0) {
            super.getVisitedHistory(valueCallback)
        } else (client as WebChromeClient).getVisitedHistory(valueCallback)
    }

    override fun onCloseWindow(webView: WebView?) {
        val client = delegate
        if (mode != 0) {
            super.onCloseWindow(webView)
        } else (client as WebChromeClient).onCloseWindow(webView)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val client = delegate
        return if (mode != 0) {
            super.onConsoleMessage(consoleMessage)
        } else (client as WebChromeClient).onConsoleMessage(consoleMessage)
    }

    override fun onCreateWindow(
        webView: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val client = delegate
        return if (mode != 0) {
            super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
        } else (client as WebChromeClient).onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
    }

    override fun onExceededDatabaseQuota(
        str: String?,
        str2: String?,
        j: Long,
        j2: Long,
        j3: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        val client = delegate
        if (mode != 0) {
            super.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater)
        } else (client as WebChromeClient).onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        val client = delegate
        if (mode != 0) {
            super.onGeolocationPermissionsHidePrompt()
        } else (client as WebChromeClient).onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(
        str: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        val client = delegate
        if (mode != 0) {
            super.onGeolocationPermissionsShowPrompt(str, callback)
        } else (client as WebChromeClient).onGeolocationPermissionsShowPrompt(str, callback)
    }

    override fun onHideCustomView() {
        val client = delegate
        if (mode != 0) {
            // Runs first to restore the window and request portrait. Because applyOrientation
            // reads the requested orientation, this exits fullscreen only if onShowCustomView has
            // already requested landscape.
            applyOrientation()
            // delegate holds the callback stored by onShowCustomView, or null if no view was
            // shown. Calling onCustomViewHidden tells the WebView that its fullscreen view has
            // been dismissed.
            if (delegate as CustomViewCallback? != null) {
                (delegate as CustomViewCallback?)!!.onCustomViewHidden()
            }
            (host as WebViewActivity).getProgressBar().setVisibility(View.VISIBLE)
            // Detaches the video view from the parent that addContentView gave it. A null view or
            // a null parent skips the removal.
            customView?.let { (it.parent as ViewGroup?)?.removeView(it) }
            customView = null
            super.onHideCustomView()
        } else (client as WebChromeClient).onHideCustomView()
    }

    /**
     * The Boolean result tells the WebView whether the dialog was handled. It comes from the
     * wrapped client, or from WebChromeClient's default in activity mode.
     */
    override fun onJsAlert(webView: WebView?, str: String?, str2: String?, jsResult: JsResult?): Boolean {
        val client = delegate
        return if (mode != 0) {
            super.onJsAlert(webView, str, str2, jsResult)
        } else (client as WebChromeClient).onJsAlert(webView, str, str2, jsResult)
    }

    override fun onJsBeforeUnload(
        webView: WebView?,
        str: String?,
        str2: String?,
        jsResult: JsResult?
    ): Boolean {
        val client = delegate
        return if (mode != 0) {
            super.onJsBeforeUnload(webView, str, str2, jsResult)
        } else (client as WebChromeClient).onJsBeforeUnload(webView, str, str2, jsResult)
    }

    override fun onJsConfirm(webView: WebView?, str: String?, str2: String?, jsResult: JsResult?): Boolean {
        val client = delegate
        return if (mode != 0) {
            super.onJsConfirm(webView, str, str2, jsResult)
        } else (client as WebChromeClient).onJsConfirm(webView, str, str2, jsResult)
    }

    override fun onJsPrompt(
        webView: WebView?,
        str: String?,
        str2: String?,
        str3: String?,
        jsPromptResult: JsPromptResult?
    ): Boolean {
        val client = delegate
        return if (mode != 0) {
            super.onJsPrompt(webView, str, str2, str3, jsPromptResult)
        } else (client as WebChromeClient).onJsPrompt(webView, str, str2, str3, jsPromptResult)
    }

    override fun onJsTimeout(): Boolean {
        val client = delegate
        return if (mode != 0) {
            super.onJsTimeout()
        } else (client as WebChromeClient).onJsTimeout()
    }

    override fun onPermissionRequest(permissionRequest: PermissionRequest?) {
        val client = delegate
        if (mode != 0) {
            super.onPermissionRequest(permissionRequest)
        } else (client as WebChromeClient).onPermissionRequest(permissionRequest)
    }

    override fun onPermissionRequestCanceled(permissionRequest: PermissionRequest?) {
        val client = delegate
        if (mode != 0) {
            super.onPermissionRequestCanceled(permissionRequest)
        } else (client as WebChromeClient).onPermissionRequestCanceled(permissionRequest)
    }

    override fun onProgressChanged(webView: WebView, i: Int) {
        val client = delegate
        // Activity mode shows the progress value only on the activity's progress bar. Inner-view
        // mode forwards to the wrapped client and then to the view's optional inner listener, in
        // that order.
        if (mode != 0) {
            (host as WebViewActivity).getProgressBar().setProgress(i)
            return
        }
        (client as WebChromeClient).onProgressChanged(webView, i)
        (host as ClientProgressWebView).webViewInnerListener?.onProgressChanged(webView, i)
    }

    override fun onReceivedIcon(webView: WebView?, bitmap: Bitmap?) {
        val client = delegate
        if (mode != 0) {
            super.onReceivedIcon(webView, bitmap)
        } else (client as WebChromeClient).onReceivedIcon(webView, bitmap)
    }

    override fun onReceivedTitle(webView: WebView, str: String) {
        // Inner-view mode hands the title to the wrapped client, like the other callbacks.
        if (mode != 1) {
            (delegate as WebChromeClient).onReceivedTitle(webView, str)
            return
        }
        // A title that is just the page address is not shown.
        if (!UriUtils.isInternal(Uri.parse(str))) {
            (host as WebViewActivity).setTitle(str)
        }
    }

    override fun onReceivedTouchIconUrl(webView: WebView?, str: String?, z: Boolean) {
        val client = delegate
        if (mode != 0) {
            super.onReceivedTouchIconUrl(webView, str, z)
        } else (client as WebChromeClient).onReceivedTouchIconUrl(webView, str, z)
    }

    override fun onRequestFocus(webView: WebView?) {
        val client = delegate
        if (mode != 0) {
            super.onRequestFocus(webView)
        } else (client as WebChromeClient).onRequestFocus(webView)
    }

    override fun onShowCustomView(
        view: View?,
        i: Int,
        callback: CustomViewCallback?
    ) {
        val client = delegate
        if (mode != 0) {
            // This overload, which also takes an orientation, gets no fullscreen handling in
            // activity mode. Only the two-argument overload below stores the view and callback.
            super.onShowCustomView(view, i, callback)
        } else (client as WebChromeClient).onShowCustomView(view, i, callback)
    }

    override fun onShowCustomView(
        view: View?,
        customViewCallback: CustomViewCallback?
    ) {
        val client = delegate
        if (mode != 0) {
            // Called before the view is added. With portrait requested, it sets the fullscreen
            // window flags and requests landscape.
            applyOrientation()
            (host as WebViewActivity).getProgressBar().setVisibility(View.GONE)
            // Kept so that onHideCustomView can detach the same view from its parent later.
            customView = view
            (host as WebViewActivity).addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Overwrites delegate, which in activity mode holds null or a previously stored
            // callback. onHideCustomView reads it back to signal that the view is hidden.
            delegate = customViewCallback
            super.onShowCustomView(view, customViewCallback)
            return
        }
        (client as WebChromeClient).onShowCustomView(view, customViewCallback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        valueCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // In activity mode the default WebChromeClient result is returned, which declines to show
        // a chooser. Inner-view mode returns the wrapped client's answer, and that client owns
        // valueCallback when it returns true.
        val client = delegate
        return if (mode != 0) {
            super.onShowFileChooser(webView, valueCallback, fileChooserParams)
        } else (client as WebChromeClient).onShowFileChooser(webView, valueCallback, fileChooserParams)
    }
}
