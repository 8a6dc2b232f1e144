/*
 * Takes the error typed as Any?, so callers may pass any value.
 */
package reactive

/** Stand-in for an error consumer. */
interface ErrorHandler {
    fun onError(t: Any?)
}
