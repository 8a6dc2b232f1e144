package connection

/** Stand-in for a queued asynchronous call: the call it runs. */
class AsyncCallTask(@JvmField val call: Any?)
