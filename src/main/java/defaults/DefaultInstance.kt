package defaults

/** A shared default value, tagged with its [kind]. */
class DefaultInstance(@JvmField val kind: Int)
