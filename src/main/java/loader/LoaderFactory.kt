/*
 * Declares the single step that turns the loader registry into a Loader.
 */
package loader

/** Stand-in for the image loader's factory interface: builds a loader from the registry. */
interface LoaderFactory {
    fun build(multiFactory: MultiLoaderFactory): Loader
}
