/*
 * A null database, or one with no open transaction, is left as it is, so callers may call close
 * every time.
 */
package app.event

import android.database.sqlite.SQLiteDatabase

/** Database helpers: ends an open transaction on [db]. */
object DbUtils {
    @JvmStatic
    fun close(db: SQLiteDatabase?) {
        if (db != null && db.inTransaction()) db.endTransaction()
    }
}
