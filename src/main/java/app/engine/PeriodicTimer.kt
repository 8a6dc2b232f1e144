/*
 * Plain holders for a periodic timer, whose elapsed milliseconds start at 0, and a throttle whose
 * ready flag starts false.
 */
package app.engine

/** Stand-in for a periodic timer: the time since it last fired and its owner. */
class PeriodicTimer(@JvmField val owner: Owner) {
    @JvmField var elapsedMillis = 0L

    /** The timer's owner and the throttle it serves. */
    class Owner(@JvmField val host: Any?)
}

/** Stand-in for a throttle: whether the next event may pass. */
class Throttle {
    @JvmField var ready = false
}
