/*
 * One-method callback handed the result data, declared nullable so callers may pass null.
 */
package result

/** Stand-in for an activity-result callback that receives the picked URI. */
interface ResultCallback {
    fun handleUri(data: Any?)
}
