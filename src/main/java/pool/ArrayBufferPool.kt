/*
 * Each get allocates a new array, and type must be an array class.
 */
package pool

/** Stand-in for a pool of reusable arrays. */
class ArrayBufferPool {
    fun get(type: Class<*>, size: Int): Any = java.lang.reflect.Array.newInstance(type.componentType!!, size)

    fun put(array: Any) {}
}
