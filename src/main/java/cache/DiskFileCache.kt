/*
 * Looks up cached files by key, giving null when absent, and registers writers under keys.
 */
package cache

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

/** A disk cache of files by key (DeviceIdProvider's keeps none). */
interface DiskFileCache {
    fun getFile(key: Key): File?
    fun addListener(key: Key?, listener: DiskCache.Writer?)
}
