package lists

/** Stand-in for Guava's ImmutableList.Builder (renamed). */
class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): ListBuilder = apply { items.add(item) }

    fun build(): FrozenList = FrozenList(items)
}
