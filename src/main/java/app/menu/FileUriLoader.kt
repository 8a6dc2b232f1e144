/*
 * A ResourceLoader that accepts only content-scheme uris and passes every load request, with its
 * size and options, to uriLoader unchanged.
 */
package app.menu

import android.content.Context
import android.net.Uri
import app.cache.LoadRequest
import app.cache.ResourceLoader
import options.LoadOptions

/** Loads content uris through [uriLoader] ([fileLoader] is for file paths), as [dataClass]. */
class FileUriLoader(
    @JvmField val context: Context,
    @JvmField val fileLoader: ResourceLoader,
    @JvmField val uriLoader: ResourceLoader,
    @JvmField val dataClass: Class<*>,
) : ResourceLoader {
    override fun buildLoadData(model: Any, width: Int, height: Int, options: LoadOptions): LoadRequest? =
        uriLoader.buildLoadData(model, width, height, options)

    /**
     * File-scheme uris, uris with no scheme, and plain path strings all return false here.
     */
    override fun handles(model: Any): Boolean = model is Uri && model.scheme == "content"
}
