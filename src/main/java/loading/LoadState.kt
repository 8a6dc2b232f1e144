/*
 * Holds a pending-load count with a lock object, a done flag and an error slot; subclasses decide
 * what completion does.
 */
package loading

/** Stand-in for a countdown of pending loads: done once the count reaches zero. */
abstract class LoadState(@JvmField var pending: Int) {
    @JvmField val lock = Any()
    @JvmField var done = false
    @JvmField var error: Throwable? = null
    abstract fun complete()
}
