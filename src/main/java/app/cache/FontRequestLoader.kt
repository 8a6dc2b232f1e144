package app.cache

import android.content.Context

/** Stand-in for EmojiCompat's FontRequestMetadataLoader (renamed): its context. */
class DeviceInfo(@JvmField val context: Context)
