/*
 * Copies items into a new ArrayList and delegates the List reads to it, so later changes to the
 * source list never show here.
 */
package lists

/** Stand-in for Guava's ImmutableList: an unchangeable copy of a list. */
class FrozenList(items: List<Any?>) : List<Any?> by ArrayList(items) {
    companion object {
        @JvmStatic
        fun builder(): ListBuilder = ListBuilder()
    }
}
