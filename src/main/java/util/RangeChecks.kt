/*
 * Example: key "a" and field "b" give "a_b"; a null key gives "null_b". buildKey appends to the
 * builder passed in.
 */
package util

/** Builds the preference keys of a tracker: its key, an underscore and the field name. */
object RangeChecks {
    @JvmStatic
    fun buildKey(builder: StringBuilder, key: String?, field: String): String = builder.append(key).append('_').append(field).toString()

    @JvmStatic
    fun indexKey(key: String?, field: String): String = buildKey(StringBuilder(), key, field)
}
