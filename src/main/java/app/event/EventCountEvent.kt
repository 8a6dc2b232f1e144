package app.event

/** Stand-in for the monitor event that counts inserted events. */
class EventCountEvent(@JvmField val count: Int)
