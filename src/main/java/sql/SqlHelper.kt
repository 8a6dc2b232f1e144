/*
 * Holds a kind and a context that starts null and is set later.
 */
package sql

import android.content.Context

/** Reads ids from the vivo id provider for the OAID worker thread. */
class SqlHelper(@JvmField val kind: Int) {
    @JvmField
    var context: Context? = null
}
