package queue

/** Stand-in for a queue bounded to [capacity] items. */
class BoundedQueue(@JvmField val capacity: Int)
