/*
 * A no-argument factory whose result is typed only as Any, so callers must cast it.
 */
package calendar.style

/** Makes a new instance. */
interface InstanceFactory {
    fun create(): Any
}
