/*
 * One method that takes a value, which may be null, and returns nothing.
 */
package function

/** Takes a value. */
interface Consumer {
    fun accept(value: Any?)
}
