/*
 * Creates a resource loader from the loaders it finds through the given lookup.
 */
package app.cache

/** Builds a ResourceLoader from the loaders [factory] finds. */
interface ResourceLoaderFactory {
    fun build(factory: LazyViewModel): ResourceLoader
}
