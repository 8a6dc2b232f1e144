/*
 * Six entries, the first zero. Callers can read the list but cannot change it through List.
 */
package collections

/** Retry schedules (milliseconds); [DEFAULT_INTERVALS] retries at once and then every minute for five minutes. */
object Intervals {
    @JvmField
    val DEFAULT_INTERVALS: List<Int> = listOf(0, 60000, 120000, 180000, 240000, 300000)
}
