/*
 * Builds one model loader from a loader registry.
 */
package cache

/** Stand-in for a factory of image model loaders. */
interface ModelLoaderFactory {
    fun build(registry: LoaderRegistry): ModelLoader
}
