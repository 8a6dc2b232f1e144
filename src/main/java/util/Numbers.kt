/*
 * Example: clamp(12, 0, 10) gives 10, clamp(-3, 0, 10) gives 0.
 */
package util

/** Stand-in for media3's Util.constrainValue. */
object Numbers {
    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}
