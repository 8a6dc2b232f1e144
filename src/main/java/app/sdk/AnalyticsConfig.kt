/*
 * channel and appChannel are fixed at construction. Every flag starts false, enabledFlag at 0 and
 * appName null until a caller sets them.
 */
package app.sdk

/** Settings of the analytics SDK: its channel, the app's channel and what it collects. */
class AnalyticsConfig(@JvmField val channel: String, @JvmField val appChannel: String?) {
    var enabledFlag: Int = 0
    var useSdk: Boolean = false
    var useNetwork: Boolean = false
    var useLogs: Boolean = false
    var useDebug: Boolean = false
    var useStats: Boolean = false
    var enabled: Boolean = false
    var appName: String? = null
}
