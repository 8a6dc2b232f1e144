package calendar.style

/** Stand-in for the retry rule CalendarItemStyle.networkType passes to TimeoutPolicy. */
class RetryRule(@JvmField val kind: Int)
