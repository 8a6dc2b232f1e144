/*
 * Creates the metrics table, whose ten columns match a CacheEntry's fields, with params and the
 * value array stored as text. onUpgrade leaves existing data unchanged.
 */
package app.metrics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The metrics database: one "metrics" table with a row per stored CacheEntry. */
class MetricsDbHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // IF NOT EXISTS makes this statement do nothing on a database that already has the table.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS metrics (name TEXT, group_id TEXT, agg_types INTEGER, start_time INTEGER, " +
                "params TEXT, interval TEXT, count INTEGER, sum REAL, end_time INTEGER, value_array TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
