/*
 * Keeps the app context, a lock object and a nullable callback. Subclasses supply fetcher, which
 * returns the font result, and finish. The callback gets either the loaded result, which may be
 * null, or the error.
 */
package emoji

import android.content.Context
import app.player.GuideViews
import fonts.UiElement

/** Stand-in for EmojiCompat's FontRequestMetadataLoader: the members its load task uses. */
abstract class FontLoader(@JvmField val appContext: Context) {
    @JvmField val lock = Any()
    @JvmField var callback: Callback? = null

    abstract fun fetcher(): UiElement
    abstract fun finish()

    /** Told of the loaded metadata or the failure. */
    interface Callback {
        fun onLoaded(result: GuideViews?)
        fun onFailed(error: Throwable)
    }
}
