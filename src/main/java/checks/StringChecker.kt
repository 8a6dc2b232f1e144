/*
 * A yes/no test over any nullable value.
 */
package checks

/** Checks a value. */
interface StringChecker {
    fun check(value: Any?): Boolean
}
