/*
 * A synchronized least-recently-used cache that is bounded by its number of entries.
 */
package lru

/** A cache that drops its least recently used entries beyond [maxSize] entries. */
open class SizedCache(private val maxSize: Int) {
    /**
     * Access order moves each key that is read or written to the end. With maxSize 2, the calls
     * put a, put b, get a, put c evict b.
     */
    private val map = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
    }

    @Synchronized
    fun get(key: Any?): Any? = map[key]

    @Synchronized
    fun put(key: Any?, value: Any?): Any? = map.put(key, value)
}
