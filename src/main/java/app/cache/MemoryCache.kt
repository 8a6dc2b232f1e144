/*
 * Holds cache entries in a HashMap keyed by group id, where put and set both replace any entry
 * already stored for that id.
 */
package app.cache

import app.metrics.Cache
import app.metrics.CacheEntry

// Every variant starts with the same empty map.
class MemoryCache(variant: Int) : Cache {
    val cache: HashMap<String, CacheEntry> = HashMap<String, CacheEntry>()
    override fun put(groupId: String, entry: CacheEntry) {
        cache[groupId] = entry
    }

    override fun get(groupId: String): CacheEntry? = cache[groupId]

    override fun set(groupId: String, entry: CacheEntry) {
        put(groupId, entry)
    }

    override fun clear() {
        cache.clear()
    }

    /**
     * Copying the values means later puts or clears leave the returned list unchanged.
     */
    override fun getAll(): List<CacheEntry> = cache.values.toList()

}
