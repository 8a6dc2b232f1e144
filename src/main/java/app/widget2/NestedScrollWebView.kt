package app.widget2

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view ClientProgressWebView builds on (stand-in: a plain WebView). */
open class NestedScrollWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
