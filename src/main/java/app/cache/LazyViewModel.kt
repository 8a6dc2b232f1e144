/*
 * Looks up a resource loader for a pair of model class and data class.
 */
package app.cache

/** Finds the loader for a model class and a data class. */
interface LazyViewModel {
    fun create(modelClass: Class<*>, dataClass: Class<*>): ResourceLoader
}
