/*
 * Cache keys come from a shared pool, and they compare and hash only by their model, so keys for
 * equal models match in the cache.
 */
package app.cache

import java.util.ArrayDeque

/** The key of a model in ModelLruCache; keys are pooled in [KEY_POOL] and reused by [obtain]. */
class CacheKey private constructor() {
    private var model: Any? = null

    override fun equals(other: Any?): Boolean = other is CacheKey && other.model == model

    override fun hashCode(): Int = model?.hashCode() ?: 0

    companion object {
        @JvmField
        val KEY_POOL = ArrayDeque<CacheKey>()

        @JvmStatic
        fun obtain(model: Any?): CacheKey {
            // The pool is polled under its own lock; when the pool is empty, a new key is created.
            val key = synchronized(KEY_POOL) { KEY_POOL.poll() } ?: CacheKey()
            key.model = model
            return key
        }
    }
}
