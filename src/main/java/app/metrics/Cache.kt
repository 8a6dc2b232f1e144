/*
 * A store of CacheEntry rows keyed by group id; get may return null when a group has no entry.
 */
package app.metrics

/** A store of metric entries by group id (MemoryCache is the in-memory one). */
interface Cache {
    fun put(groupId: String, entry: CacheEntry)
    fun get(groupId: String): CacheEntry?
    fun set(groupId: String, entry: CacheEntry)
    fun clear()
    fun getAll(): List<CacheEntry>
}
