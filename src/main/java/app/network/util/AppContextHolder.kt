/*
 * Process-wide holder of the Application: context and appContext both return it, and reading
 * either before application is assigned throws UninitializedPropertyAccessException, because the
 * property is lateinit; mapBuffer passes no cancellation signal.
 */
package app.network.util

import android.app.Application
import android.content.Context

/** The application, set by `App.onCreate`, for code that has no context of its own. */
object AppContextHolder {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    val context: Context get() = application

    @JvmStatic
    val appContext: Context get() = application

    /** The file at [uri] mapped into memory (AndroidX's TypefaceCompatUtil.mmap), or null. */
    @JvmStatic
    fun mapBuffer(context: Context, uri: android.net.Uri): java.nio.ByteBuffer? =
        androidx.core.graphics.TypefaceCompatUtil.mmap(context, null, uri)
}
