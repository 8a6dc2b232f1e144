package app.chat.task

/** Stand-in for Guava's ImmutableList of media periods, as ChatTaskRunnable reads it. */
class TrackList(items: List<Any?>) : List<Any?> by ArrayList(items)
