/*
 * Keeps released objects in a fixed-capacity array used as a stack: release pushes at index size
 * and acquire pops from size - 1, so the most recently released object comes back first.
 */
package app.pool

import androidx.core.util.Pools.Pool

/**
 * Simple, non-synchronized pool of objects of a given type.
 */
public open class SimplePool<T : Any> : Pool<T> {

    @JvmField
    val pool: Array<Any?>
    @JvmField
    var size: Int = 0

    constructor() : this(256)

    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            // With size 3 the top object sits at index 2; nulling that slot drops the pool's
            // reference to it.
            val index = size - 1
            val instance = pool[index] as T
            pool[index] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Throws IllegalStateException if this exact instance is already stored; the scan compares
        // by identity, not equals.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    // Stores the instance without checking whether it is already pooled.
    fun releaseUnchecked(instance: T?) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) return true
        }
        return false
    }
}
