/*
 * create always returns null here, so callers must handle the case of no config. A Config, when
 * built, holds a metadata loader typed Any?, and LoaderCallback hears a failure that may be null.
 */
package fontconfig

import android.content.Context

/** Stand-in for EmojiCompat's MetadataRepoLoaderCallback. */
interface LoaderCallback {
    fun onFailed(error: Throwable?)
}

/** Stand-in for EmojiCompat's DefaultEmojiCompatConfig: a font config, or null where no provider is installed. */
object FontConfigFactory {
    /** The config with its metadata loader. */
    class Config(@JvmField val metadataLoader: Any?)

    @JvmStatic
    fun create(context: Context): Config? = null
}
