/*
 * Collects items in call order, each add returning the same builder for chaining, and passes its
 * list to a new FrozenList on build.
 */
package lists

/** Stand-in for Guava's ImmutableList.Builder. */
class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): ListBuilder = apply { items.add(item) }

    fun build(): FrozenList = FrozenList(items)
}
