/*
 * One-method supplier whose get returns a non-null instance.
 */
package timeout

/** Supplies an instance. */
interface InstanceSupplier {
    fun get(): Any
}
