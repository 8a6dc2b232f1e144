package app.network.util

import android.net.Uri

/** URI helpers for the web pages: whether an address is one the WebView loads itself. */
object UriUtils {
    /** True for http and https addresses. */
    @JvmStatic
    fun isInternal(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"
}
