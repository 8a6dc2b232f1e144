/*
 * getLoader ignores both classes and returns a new empty loader on every call.
 */
package cache

/** Stand-in for the image loader's registry of model loaders. */
class LoaderRegistry {
    fun getLoader(modelClass: Class<*>, dataClass: Class<*>): ModelLoader = object : ModelLoader {}
}
