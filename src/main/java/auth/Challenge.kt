package auth

import ArgumentChecks.RangeChecks
import StringLookup.StringTable
import androidx.lifecycle.Wwwwwwwwwwww_2

public data class Challenge(
    val realm: String,
    val scheme: String,
) {
    // The labels around the values come from the encrypted string table.
    final override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.getString(-3656747656761149821L))
        Wwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwww(builder, realm, -3656747746955463037L)
        return RangeChecks.appendClosing(builder, scheme, ')')
    }
}
