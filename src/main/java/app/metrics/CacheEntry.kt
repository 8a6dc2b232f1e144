/*
 * One metric's aggregate. Its name, group, type, start time, params and interval are fixed. The
 * count, sum, end time and value array are mutable and start at zero or null.
 */
package app.metrics

import org.json.JSONArray
import org.json.JSONObject

/** One aggregated metric: a row of the metrics table. */
class CacheEntry(
    @JvmField val name: String?,
    @JvmField val groupId: String?,
    @JvmField val aggTypes: Int,
    @JvmField val startTime: Long,
    @JvmField val params: JSONObject?,
    @JvmField val interval: String?
) {
    @JvmField
    var count: Int = 0

    @JvmField
    var sum: Double = 0.0

    @JvmField
    var endTime: Long = 0L

    @JvmField
    var values: JSONArray? = null
}
