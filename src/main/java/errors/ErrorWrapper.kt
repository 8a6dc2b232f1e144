/*
 * An Error is thrown straight from inside. A RuntimeException comes back as itself, and any other
 * throwable comes back wrapped, for the caller to throw.
 */
package errors

/** Lets an error be rethrown as it is where it can: errors as such, other throwables wrapped in a RuntimeException. */
object ErrorWrapper {
    @JvmStatic
    fun wrapOrThrow(error: Throwable): RuntimeException {
        if (error is Error) throw error
        return error as? RuntimeException ?: RuntimeException(error)
    }
}
