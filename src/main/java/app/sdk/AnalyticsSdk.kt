/*
 * initLog keeps the given configuration on the shared instance and does nothing more. started is a
 * public flag that callers set and read themselves.
 */
package app.sdk

import android.app.Activity
import android.app.Application

/** The analytics SDK (its vendor library is not served): started once, remembers its settings. */
class AnalyticsSdk {
    var config: AnalyticsConfig? = null
        private set

    fun initLog(app: Application, config: AnalyticsConfig, activity: Activity?) {
        this.config = config
    }

    companion object {
        @JvmField
        val instance = AnalyticsSdk()

        @JvmField
        var started = false
    }
}
