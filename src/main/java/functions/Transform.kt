/*
 * Maps one untyped, nullable value to another, so callers cast the result.
 */
package functions

/** Stand-in for Guava's Function: one value to another. */
interface Transform {
    fun apply(o: Any?): Any?
}
