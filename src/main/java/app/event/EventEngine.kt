package app.event

/** Stand-in for the analytics SDK's engine: its config, session, notifier and monitor. */
class EventEngine {
    @JvmField
    val config = Config()

    @JvmField
    val session = Session()

    @JvmField
    val notifier = Notifier()

    @JvmField
    var monitor: Monitor? = null

    fun identifier(): String? = null

    /** The engine's settings and observers. */
    class Config {
        @JvmField
        var defaultName: String? = null

        @JvmField
        val logger = Logger()

        @JvmField
        val eventObserver = EventObserver()

        @JvmField
        val sessionNotifier = SessionNotifier()
    }

    /** Logs the engine's failures. */
    class Logger {
        fun logWarnError(level: Int, tag: String?, message: String, error: Throwable) {}
    }

    /** Hears stored events. */
    class EventObserver {
        fun notifyError() {}
        fun notifyEvent() {}
        fun send() {}
        fun flush() {}
    }

    /** Hears the row ids of stored metric events. */
    class SessionNotifier {
        fun notify(rowId: Long) {}
    }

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
