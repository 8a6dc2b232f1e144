/*
 * Stores events and aggregated metric records in SQLite, keeps a memory cache in front of the
 * metrics table, and asks a bound identity service for an ID. The source and context fields are
 * untyped, and each method casts them to the type it needs, so which methods work depends on the
 * constructor used. insertAll and notifyEventObservers need the engine-and-helper constructor, the
 * metric methods need the Context-and-name one, and getOuid needs a Context in context. insertAll
 * writes a batch in one transaction, sorts the rows by table and type, and hands them to observers
 * after the database is closed. Metric reads try the cache first, then the metrics table, and
 * refill the cache on a hit.
 */
package app.metrics

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.cache.MemoryCache
import app.clipboard.ClipboardService
import app.event.BaseEvent
import app.event.DbUtils
import app.event.EventCountEvent
import app.event.EventDbHelper
import app.event.EventEngine
import app.event.MetricEvent
import app.event.NonLoggableEvent
import app.event.ObserverEvent
import app.event.PackageUtils
import app.event.ServiceConnector
import app.event.TimedEvent
import logging.Logger
import app.monitor.IdentifiedCountEvent
import app.openid.IOpenId
import app.openid.OpenIdProxy
import app.report.ErrorReporter
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject

class MetricsStore : EventStore, ServiceConnector {

    /**
     * Holds whatever the chosen constructor puts there: the database helper, the memory cache, a
     * view group or the clipboard service. Each use casts it, and a mismatch throws
     * ClassCastException.
     */
    @JvmField
    val source: Any

    /**
     * Counterpart of source: the engine, the metrics database helper, a view or a Context, also
     * cast at each use.
     */
    @JvmField
    val context: Any

    /** As the purchase-records screen's binding: the back button and the records list. */
    val imageView: Any get() = context
    val recyclerView: Any get() = source

    /** This store as its records (getAll, clear), for the timers that flush it. */
    val records: EventStore get() = this

    /**
     * The first argument is stored in source and the second in context, so getOuid can read the
     * Context from context.
     */
    constructor(context: ClipboardService, source: android.content.Context) {
        this.source = context
        this.context = source
    }

    /**
     * The layout argument is not kept; only the view and the group are stored.
     */
    constructor(layout: ConstraintLayout, view: View, group: ViewGroup) {
        this.context = view
        this.source = group
    }

    /**
     * Sets up the event path: insertAll and notifyEventObservers read the helper from source and
     * the engine from context.
     */
    constructor(engine: EventEngine, dbHelper: EventDbHelper) {
        this.source = dbHelper
        this.context = engine
    }

    /**
     * Sets up the path used by putMetric, getMetric, updateMetric, clear and getAll, with a new
     * MemoryCache in source and a new MetricsDbHelper for dbName in context.
     */
    constructor(context: Context, dbName: String) {
        this.source = MemoryCache(2)
        this.context = MetricsDbHelper(context, dbName, null, 1)
    }

    // Writes the events in one transaction, then notifies the observers
    fun insertAll(rows: List<BaseEvent?>?) {
        // A null or empty batch returns before any database is opened or any observer is called.
        if (rows == null || rows.isEmpty()) return
        val engine = context as EventEngine
        val metricEvents = ArrayList<MetricEvent>(4)
        val timedEvents = ArrayList<TimedEvent>(4)
        val observerEvents = ArrayList<BaseEvent>(4)
        val config = engine.config
        var db: SQLiteDatabase? = null
        try {
            db = (source as EventDbHelper).writableDatabase
            db.beginTransaction()
            var lastValues: ContentValues? = null // To reuse
            for (evt in rows) {
                // The result is discarded, and isLoggable returns true for any input.
                isLoggable(evt)
                // A null row throws here; the catch below logs it and setTransactionSuccessful is
                // skipped.
                val event = evt!!
                val name = event.name
                // A null or empty name is replaced by the configured default before the row values
                // are built.
                if (name == null || name.isEmpty()) {
                    event.name = config.defaultName
                }
                BaseEvent.addInfo(event, engine.session.identity())
                engine.notifier.addEvent(event)
                val table = event.tableName()
                // One ContentValues is reused across rows and cleared each time, so no column from
                // the previous event reaches the next insert.
                if (lastValues == null) {
                    lastValues = ContentValues()
                } else {
                    lastValues.clear()
                }
                event.fillValues(lastValues)
                // insert returns the new row id, or -1 if the insert failed; the id is kept on the
                // event and later passed to the session notifier for metric events.
                val rowId = db.insert(table, null, lastValues)
                event.rowId = rowId
                val type = event.tableName()
                // Order matters: a row whose table is eventv3 goes to the observer list even if it
                // is a MetricEvent or TimedEvent, and an event that is both is treated only as a
                // metric. Events that match none are stored but not dispatched.
                if (KIND_OBSERVER == type) {
                    observerEvents.add(event)
                    continue
                }
                if (event is MetricEvent) {
                    metricEvents.add(event)
                    continue
                }
                if (event is TimedEvent) {
                    timedEvents.add(event)
                }
            }
            db.setTransactionSuccessful()
            val monitor = engine.monitor
            val identifier = engine.identifier()
            // count is the whole batch size, for example 5 for five rows, while the identified
            // event always carries 1; a null identifier is sent as an empty string.
            val count = rows.size
            if (monitor != null) {
                monitor.onEvents(EventCountEvent(count))
            }
            if (monitor != null) {
                monitor.onEvents(IdentifiedCountEvent(1L, identifier ?: ""))
            }
        } catch (ex: Throwable) {
            config.logger.logWarnError(5, null, "Insert to table failed", ex)
            // Errors are reported only when the first row of the batch is not a NonLoggableEvent;
            // the other rows are not checked.
            if (rows.size > 0 && rows[0] !is NonLoggableEvent) {
                ErrorReporter.recordError(engine.monitor, ex)
            }
        } finally {
            // Runs on success and on failure, so the observer steps after it work on whatever the
            // lists held when the loop stopped.
            DbUtils.close(db)
        }
        // Observers run after the database is closed, and each step has its own try, so a failure
        // in one does not skip the next.
        notifyEventObservers(observerEvents)
        try {
            for (te in timedEvents) {
                // A timestamp of -1 is reported as an error and any other value as a normal event,
                // once per timed event.
                if (te.timestamp == -1L) {
                    config.eventObserver.notifyError()
                } else {
                    config.eventObserver.notifyEvent()
                }
            }
        } catch (ex: Throwable) {
            config.logger.logWarnError(5, null, "Notify event observer failed", ex)
        }
        try {
            // Two passes: every metric row id goes to the session notifier first, then send is
            // called once per metric event. Three metric events therefore give three notify calls
            // followed by three send calls.
            for (me in metricEvents) {
                config.sessionNotifier.notify(me.rowId)
            }
            for (me in metricEvents) {
                val observer = config.eventObserver
                observer.send()
            }
        } catch (ex: Throwable) {
            config.logger.logWarnError(5, null, "Notify session observer failed ", ex)
        }
    }

    /**
     * Returns true for every input, including null, so it never filters a row.
     */
    fun isLoggable(evt: BaseEvent?): Boolean {
        if (evt != null) {
            val type = evt is MetricEvent
        }
        return true
    }

    /**
     * Follows the usual binder pattern: a null binder gives null, an in-process IOpenId is
     * returned as is, and any other binder is wrapped in a new OpenIdProxy whose remote is that
     * binder.
     */
    override fun asInterface(iBinder: IBinder?): Any? {
        val iInterface = iBinder?.queryLocalInterface("com.heytap.openid.IOpenID")
        return if (iBinder == null) {
            null
        } else if (iInterface != null && iInterface is IOpenId) {
            iInterface
        } else {
            val proxy = OpenIdProxy()
            proxy.remote = iBinder
            proxy
        }
    }

    /**
     * Only rows whose table is eventv3 are handled: each is cast to ObserverEvent, its payload is
     * parsed as JSON when present, and the observer is flushed once per such row. A null list, a
     * failed cast or a payload that is not valid JSON throws, is logged, and stops the remaining
     * rows.
     */
    fun notifyEventObservers(values: List<BaseEvent?>?) {
        val engine = context as EventEngine
        try {
            for (event in values!!) {
                val type = event!!.tableName()
                if ("eventv3" == type) {
                    val aoEvent = event as ObserverEvent
                    val metricObserver = engine.config.eventObserver
                    val content = aoEvent.payload
                    if (content != null) {
                        JSONObject(content)
                    }
                    metricObserver.flush()
                }
            }
        } catch (ex: Throwable) {
            engine.config.logger.logWarnError(5, null, "Notify event observer failed", ex)
        }
    }

    /**
     * Writes a full row, storing params and the value array as their string forms, then caches the
     * same object under groupId so getMetric finds it without a query.
     */
    override fun putMetric(groupId: String, value: CacheEntry) {
        val db = (context as MetricsDbHelper).writableDatabase
        val values = ContentValues().apply {
            put("name", value.name)
            put("group_id", value.groupId)
            put("agg_types", value.aggTypes)
            put("start_time", value.startTime)
            put("params", value.params?.toString())
            put("interval", value.interval)
            put("count", value.count)
            put("sum", value.sum)
            put("end_time", value.endTime)
            put("value_array", value.values.toString())
        }
        db.insert("metrics", null, values)
        (source as MemoryCache).put(groupId, value)
    }

    /**
     * A cache hit returns at once; on a miss only the first matching row is read, and if no row
     * matches the method returns null and caches nothing.
     */
    override fun getMetric(groupId: String): CacheEntry? {
        val cache = source as MemoryCache
        var ret = cache.get(groupId)
        if (ret == null) {
            // 1. 查询数据库
            val db = (context as MetricsDbHelper).readableDatabase
            val cursor = db.rawQuery("SELECT * FROM metrics WHERE group_id = ?", arrayOf(groupId))
            if (cursor.moveToNext()) {
                // 2. 构建CacheEntry并写入缓存
                ret = MetricsStore.fromCursor(cursor)
                cache.put(groupId, ret)
            }
            cursor.close()
        }
        return ret
    }

    /**
     * Only count, sum, end_time and value_array are rewritten in the table, while the cache
     * receives the whole new entry. If no row has this groupId, the table is unchanged but the
     * cache still holds the entry.
     */
    override fun updateMetric(groupId: String, value: CacheEntry) {
        // 1. 更新数据库
        val db = (context as MetricsDbHelper).writableDatabase
        val values = ContentValues().apply {
            put("count", value.count)
            put("sum", value.sum)
            put("end_time", value.endTime)
            put("value_array", value.values.toString())
        }
        db.update("metrics", values, "group_id = ?", arrayOf(groupId))

        // 2. 更新缓存
        val cache = source as MemoryCache
        cache.put(groupId, value)
    }

    /**
     * Returns null when there is no proxy, no signing certificate or the hash fails; otherwise it
     * asks the remote service for the ID, sending the package name and hash. context must hold an
     * Android Context, and a non-null iOpenID must be an OpenIdProxy.
     */
    @Throws(RemoteException::class)
    override fun getOuid(iOpenID: Any?): Any? {
        val context1 = context as Context
        val idProxy = iOpenID as IOpenId?
        var ouid: String? = null
        if (idProxy != null) {
            var signatures: Array<Signature>?
            try {
                // GET_SIGNATURES is needed for signatures to be filled in.
                val pkgInfo: PackageInfo? = PackageUtils.getPackageInfo(context1, context1.packageName, PackageManager.GET_SIGNATURES)
                signatures = pkgInfo?.signatures
            } catch (e: Throwable) {
                Logger.getInstance().logInfoErrorAt(1, "getPackageInfo failed", e)
                signatures = null
            }
            val signInfo: String?
            if (signatures != null && signatures.isNotEmpty()) {
                val first = signatures[0]
                val signature = first.toByteArray()
                // SHA1 of the first signing certificate as lowercase hex
                signInfo = try {
                    val digest = MessageDigest.getInstance("SHA1")
                    if (digest != null) {
                        val result = digest.digest(signature)
                        val hashStr = StringBuilder()
                        for (aResult in result) {
                            // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps
                            // two with any leading zero: byte 0x0A gives 10a, then 0a, and byte -1
                            // gives 1ff, then ff.
                            val tmp: String = Integer.toHexString(aResult.toInt() and 0xFF or 0x100).substring(1, 3)
                            hashStr.append(tmp)
                        }
                        hashStr.toString()
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().logInfoErrorAt(1, "Sign package info failed", e)
                    null
                }
            } else {
                signInfo = null
            }
            // A null or empty hash skips the remote call and leaves ouid null.
            if (!TextUtils.isEmpty(signInfo)) {
                val pkgName = context1.packageName
                val idProxy1 = idProxy as OpenIdProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // Parcel values are read back in the order they were written, so the token,
                    // package name, hash and OUID string must keep this order. readException
                    // rethrows any error the remote returned before the reply string is read.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID")
                    data.writeString(pkgName)
                    data.writeString(signInfo)
                    data.writeString("OUID")
                    idProxy1.remote!!.transact(1, data, reply, 0)
                    reply.readException()
                    ouid = reply.readString()
                } finally {
                    // Both parcels are recycled even if transact or readException throws.
                    reply.recycle()
                    data.recycle()
                }
            }
        }
        return ouid
    }

    /**
     * Removes every row of the metrics table and every cache entry.
     */
    override fun clear() {
        // 1. 清空数据库的 metrics 表
        val db = (context as MetricsDbHelper).writableDatabase
        db.delete("metrics", null, null)

        // 2. 清空整个内存缓存
        val cache = source as MemoryCache
        cache.clear()
    }

    /**
     * Reads straight from the table and neither consults nor fills the cache.
     */
    override fun getAll(): List<CacheEntry> {
        val db = (context as MetricsDbHelper).readableDatabase
        val cursor = db.rawQuery("SELECT * FROM metrics", null)
        val list = ArrayList<CacheEntry>()
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor))
        }
        cursor.close()
        return list
    }

    companion object {
        /**
         * Table name that sends a row to the observer list in insertAll; notifyEventObservers
         * compares against the same literal.
         */
        private const val KIND_OBSERVER = "eventv3"

        @JvmStatic
        fun fromCursor(cursor: Cursor): CacheEntry {
            val name = cursor.getString(cursor.getColumnIndex("name"))
            val groupId = cursor.getString(cursor.getColumnIndex("group_id"))
            val aggTypes = cursor.getInt(cursor.getColumnIndex("agg_types"))
            val startTime = cursor.getLong(cursor.getColumnIndex("start_time"))
            val paramsStr = cursor.getString(cursor.getColumnIndex("params"))
            val params = paramsStr?.let {
                try {
                    JSONObject(it)
                } catch (e: Exception) {
                    null
                }
            }
            val interval = cursor.getString(cursor.getColumnIndex("interval"))
            val count = cursor.getInt(cursor.getColumnIndex("count"))
            val sum = cursor.getDouble(cursor.getColumnIndex("sum"))
            val endTime = cursor.getLong(cursor.getColumnIndex("end_time"))
            val valuesStr = cursor.getString(cursor.getColumnIndex("value_array"))
            val values = valuesStr?.let {
                try {
                    JSONArray(it)
                } catch (e: Exception) {
                    null
                }
            }
            return CacheEntry(name, groupId, aggTypes, startTime, params, interval).apply {
                this.count = count
                this.sum = sum
                this.endTime = endTime
                this.values = values
            }
        }
    }
}
