package common

/** String helpers. */
object Strings {
    /** Appends [first] and [second] to [builder] and returns the result. */
    @JvmStatic
    fun concat(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()
}
