package app.cache

import android.content.Context

/** Stand-in for EmojiCompat's FontRequestMetadataLoader: its context. */
class FontRequestLoader(@JvmField val context: Context)
