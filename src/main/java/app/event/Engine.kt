/*
 * Groups what the analytics engine shares: its Config, the network Strategy, a Handler, and the
 * session, notifier and optional monitor that event inserts read.
 */
package app.event

/** The analytics engine a Worker runs for: its settings and network strategy. */
class Engine(@JvmField val config: Config) {
    @JvmField
    val strategy = Strategy()

    /** The worker handler the metrics batches go to (what 1: events, what 2: flush). */
    @JvmField
    val handler = android.os.Handler(android.os.Looper.getMainLooper())

    // The session, event notifier and monitor MetricsStore.insertAll reads.
    @JvmField
    val session = Session()

    @JvmField
    val notifier = Notifier()

    /**
     * Starts as null and stays null until a monitor is assigned.
     */
    @JvmField
    var monitor: Monitor? = null

    fun identifier(): String? = null

    /** The current session. */
    class Session {
        fun identity(): Any? = null
    }

    /** Hears every added event. */
    class Notifier {
        fun addEvent(event: BaseEvent) {}
    }

    /** Receives the engine's own monitoring events. */
    class Monitor {
        fun onEvents(event: Any) {}
    }
}
