/*
 * Declares one get call that returns a non-null instance.
 */
package provider

/** Stand-in for a provider of an instance. */
interface InstanceProvider {
    fun get(): Any
}
