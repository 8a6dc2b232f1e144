package app.monitor

/** Stand-in for the monitor event that counts events under an identifier. */
class IdentifiedCountEvent(@JvmField val count: Long, @JvmField val identifier: String)
