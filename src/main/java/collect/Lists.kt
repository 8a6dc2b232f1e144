/*
 * ListBuilder leaves build to subclasses. FrozenList copies its items once at construction and
 * reads only from that copy, so later changes to the source list never show.
 */
package collect

import app.chat.task.TrackList

/** Stand-in for Guava's ImmutableList.Builder, as ChatTaskRunnable builds a period list. */
abstract class ListBuilder {
    abstract fun build(): TrackList
}

/** Stand-in for Guava's ImmutableList: an unchangeable copy of a list. */
class FrozenList(items: List<Any?>) : List<Any?> by ArrayList(items) {
    companion object {
        @JvmStatic
        fun copyOf(items: List<Any?>): FrozenList = FrozenList(items)
    }
}
