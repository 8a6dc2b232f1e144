package app.event

/** One use of an SDK API: what was called and how long it took (ms). */
class ApiUsageEvent(@JvmField val info: String?, @JvmField val durationMs: Long) : Event
