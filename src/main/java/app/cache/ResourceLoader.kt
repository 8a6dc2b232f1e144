/*
 * Builds load requests for the models it handles; buildLoadData may return null.
 */
package app.cache

import options.LoadOptions

/** Turns a model into a LoadRequest, for the models it handles. */
interface ResourceLoader {
    fun buildLoadData(model: Any, width: Int, height: Int, options: LoadOptions): LoadRequest?
    fun handles(model: Any): Boolean
}
