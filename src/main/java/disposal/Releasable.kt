/*
 * One method, release. What it frees, and whether a second call is allowed, are up to each
 * implementation.
 */
package disposal

/** Something that holds resources until released. */
interface Releasable {
    fun release()
}
