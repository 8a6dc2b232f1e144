/*
 * Each event carries an integer code and a payload that may be null.
 */
package errors

import java.io.Serializable

/** Hears coded events with a payload. */
interface ErrorHandler {
    fun onEvent(code: Int, payload: Serializable?)
}
