/*
 * Example: a builder holding "Item(id=", value 7 and ')' give "Item(id=7)"; a null value appends
 * "null".
 */
package util

/** Data-class toString helper: appends the last value and the closing character. */
object StringBuilderUtil {
    @JvmStatic
    fun finish(builder: StringBuilder, value: Any?, closing: Char): String =
        builder.append(value).append(closing).toString()
}
