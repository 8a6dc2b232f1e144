/*
 * Appends a value and then the label decoded from an id, returning the same builder so calls can
 * be chained.
 */
package androidx.lifecycle

import strings.StringTable

/** Data-class toString helper: appends a value, then the label looked up by id. */
object ToStringHelper {
    @JvmStatic
    fun appendValueAndLabel(builder: StringBuilder, value: Any?, id: Long): StringBuilder =
        builder.append(value).append(StringTable.decode(id))
}
