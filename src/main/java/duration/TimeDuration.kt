/*
 * Packs a duration into one Long whose lowest bit is a unit flag. A flag of 0 means the upper bits
 * count nanoseconds, and a flag of 1 means they count milliseconds. The companion functions build
 * these raw values from a millisecond and nanosecond pair, convert them to other units, and format
 * fractional parts. The millisecond-encoded ±4611686018427387903 values act as infinities.
 */
package duration

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/** A raw duration value holding [millis] milliseconds (lowest bit 1). */
private fun rawMillis(millis: Long): Long = (millis shl 1) + 1

abstract class TimeDuration : Comparable<TimeDuration> {

    companion object {
        @JvmField
        val ZERO = 0
        @JvmField
        val POS_INFINITE = rawMillis(4611686018427387903L)
        @JvmField
        val NEG_INFINITE = rawMillis(-4611686018427387903L)

        /** Converts a raw value (lowest bit 0: nanoseconds, 1: milliseconds) into [unit]. */
        @JvmStatic
        fun valueIn(value: Long, unit: DurationUnit): Long =
            when {
                // The infinite markers map to Long extremes instead of being converted.
                value == POS_INFINITE -> Long.MAX_VALUE
                value == NEG_INFINITE -> Long.MIN_VALUE
                else -> {
                    // An arithmetic shift drops the flag and keeps the sign. For example, raw 7
                    // gives amount 3 with flag 1, which is 3 ms, so converting to MICROSECONDS
                    // yields 3000.
                    val amount = value shr 1
                    val sourceUnit = if ((value.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
                    unit.toTimeUnit().convert(amount, sourceUnit.toTimeUnit())
                }
            }

        @JvmStatic
        fun isInfinite(value: Long): Boolean = value == POS_INFINITE || value == NEG_INFINITE

        /**
         * Finite millisecond-encoded values return by shifting alone. Other values go through
         * valueIn; for example, raw 4000000 is 2000000 ns, which gives 2 ms.
         */
        @JvmStatic
        fun inWholeMilliseconds(value: Long): Long =
            if ((value.toInt() and 1) == 1 && !isInfinite(value)) value shr 1
            else valueIn(value, DurationUnit.MILLISECONDS)

        @JvmStatic
        fun StringBuilder.appendFraction(whole: Int, fractional: Int, fractionalSize: Int, unitName: String) {
            append(whole)
            if (fractional != 0) {
                append('.')
                val fracStr = fractional.toString()
                // This check only runs when the fraction is nonzero.
                if (fractionalSize < 0) throw IllegalArgumentException("Desired length $fractionalSize is less than zero.")
                // Left-pad the fraction with zeros up to fractionalSize digits
                val padded: CharSequence = if (fractionalSize <= fracStr.length) {
                    (fracStr as CharSequence).subSequence(0, fracStr.length)
                } else {
                    val sb = StringBuilder(fractionalSize)
                    repeat(fractionalSize - fracStr.length) { sb.append('0') }
                    sb.append(fracStr as CharSequence)
                    sb
                }
                val result = padded.toString()
                // Trailing zeros are trimmed, and the digit count is then rounded up to a multiple
                // of three once it reaches 3. For example, with fractional 50 and size 3, "050"
                // keeps "05" and gives "1.05"; with fractional 5, "005" gives "1.005".
                val lastNonZero = result.indexOfLast { it != '0' }
                val count = lastNonZero + 1
                if (count < 3) append(result, 0, count)
                else append(result, 0, (count + 3 - 1) / 3 * 3)
            }
            append(unitName)
        }

        /** Combines milliseconds and nanoseconds into a raw value, falling back to milliseconds when out of nanosecond range. */
        @JvmStatic
        fun addNanos(value: Long, nanos: Long): Long {
            val nanosPerMilli = 1000000L
            // Truncating division splits off whole milliseconds, and the remainder keeps the sign
            // of nanos. For example, value 2 and nanos 1500000 give 3 ms plus 500000 ns, which is
            // 3500000 ns, encoded as 7000000.
            val nanoInMillis = nanos / nanosPerMilli
            val remainingNanos = nanos - nanoInMillis * nanosPerMilli
            val normalizedMillis = value + nanoInMillis
            // This range keeps normalizedMillis times one million within the 62 bits left after
            // the flag shift.
            if (normalizedMillis in -4611686018426..4611686018426) {
                val totalNanos = (normalizedMillis * nanosPerMilli) + remainingNanos
                return totalNanos shl 1
            } else {
                // Out of range, the millisecond count is clamped to the infinity bounds and the
                // sub-millisecond remainder is dropped.
                return rawMillis(normalizedMillis.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }
    }
}
