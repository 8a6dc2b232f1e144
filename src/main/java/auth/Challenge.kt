/*
 * Data class pairing a realm with a scheme, so equality and hashing use both.
 */
package auth

import strings.StringTable
import util.StringBuilderUtil

public data class Challenge(
    val realm: String,
    val scheme: String,
) {
    // The labels around the values come from the encrypted string table.
    final override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.getString(-3656747656761149821L))
        // The realm comes before the scheme in the output.
        builder.append(realm).append(StringTable.getString(-3656747746955463037L))
        // The scheme and ')' are passed to finish, and its result is returned as the text.
        return StringBuilderUtil.finish(builder, scheme, ')')
    }
}
