/*
 * Offers the same operations as Cache under metric names; getMetric may return null for an unknown
 * group.
 */
package app.metrics

/** A store of metric entries by group id. */
interface EventStore {
    fun putMetric(groupId: String, value: CacheEntry)
    fun getMetric(groupId: String): CacheEntry?
    fun updateMetric(groupId: String, value: CacheEntry)
    fun clear()
    fun getAll(): List<CacheEntry>
}
