/*
 * A WebView that adds a thin horizontal ProgressBar as a child view and can swallow every touch
 * while disableScroll is set. Chrome clients passed to setChromeClient are wrapped in
 * FullscreenChromeClient together with this view before being installed.
 */
package com.base.view.webview

import app.player.PlayerRenderer
import app.widget2.NestedScrollWebView
import app.network.util.ViewBinder
import androidx.core.content.ContextCompat
import webview.FullscreenChromeClient
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.ProgressBar
import com.base.R

class ClientProgressWebView : NestedScrollWebView {
  var innerListener: PlayerRenderer? = null
  lateinit var progressBar: ProgressBar
  @JvmField
  var disableScroll = false

  /** Turns page touches (taps and scrolling) off or back on. */
  fun setDisableScroll(disable: Boolean) {
    disableScroll = disable
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  init {
    // The bar is built in init, so it exists before any caller can reach progressBar; it starts
    // empty on a 0–100 scale and is 2dp tall.
    progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    progressBar.max = 100
    progressBar.progress = 0
    // 自定义ProgressBar的样式，比如设置高度和颜色
    progressBar.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewBinder.dp(2)
    )
    addView(progressBar)

    // 设置不同进度状态下的颜色
    val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
    val progressDrawable =
      ColorDrawable(ContextCompat.getColor(context, R.color.color_common_primary_dark))

    // Clipping from START along HORIZONTAL shows only the left part of the color, in proportion to
    // the drawable's level.
    val clipDrawable = ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
    val layerDrawable = LayerDrawable(
      arrayOf<Drawable>(
        backgroundDrawable, clipDrawable,
        clipDrawable
      )
    )
    // ProgressBar looks up its layers by these ids, so the indexes must line up with the order of
    // the array above.
    layerDrawable.setId(0, android.R.id.background)
    layerDrawable.setId(1, android.R.id.secondaryProgress)
    layerDrawable.setId(2, android.R.id.progress)

    // 设置自定义的LayerDrawable为ProgressBar的进度drawable
    progressBar.progressDrawable = layerDrawable
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (disableScroll) {
      // Returning true marks the event as handled without passing it to the WebView, so taps and
      // scrolls never reach the page.
      return true
    }
    return super.dispatchTouchEvent(ev)
  }

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    super.onScrollChanged(l, t, oldl, oldt)
  }

  fun setChromeClient(chromeClient: WebChromeClient) {
    webChromeClient = FullscreenChromeClient(chromeClient, this@ClientProgressWebView)
  }

  var webViewInnerListener: FullscreenChromeClient?
    get() = null
    set(value) {}

  companion object {
    const val DEFAULT_STATE = 0
  }
}
