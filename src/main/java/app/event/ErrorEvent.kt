package app.event

/** An error the SDK ran into. */
class ErrorEvent(@JvmField val error: Throwable) : Event
