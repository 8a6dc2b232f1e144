package hex

/** Hex digit helpers. */
object HexDigits {
    /** The value of the hex digit [c]. */
    @JvmStatic
    fun decodeDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
