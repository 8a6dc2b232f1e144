/*
 * One process-wide mutable list shared by every reader, with no synchronization.
 */
package cache

/** Stand-in for the home list's item cache that HomeFragment reads on create; it starts empty. */
object ListCache {
    @JvmField
    val items: MutableList<Any> = ArrayList()
}
