/*
 * Settings of the analytics engine: the application it runs in, a logger that writes to the
 * Android log under the "AppLog" tag, a default event name, the session state, and the observer,
 * notifier and decorator objects shared with the engine's callers.
 */
package app.event

import android.app.Application

/** The analytics engine's settings: the application it runs in and its logger. */
class Config(@JvmField val application: Application?) {
    @JvmField
    val logger = Logger()

    // The default event name and the observers MetricsStore.insertAll notifies.
    @JvmField
    var defaultName: String? = null

    @JvmField
    val eventObserver = EventObserver()

    @JvmField
    val sessionNotifier = SessionNotifier()

    // The session state and the decorator ClickActionHandler (case 10) stamps each metrics event with.
    @JvmField
    var state: Any? = null

    @JvmField
    val eventDecorator = EventDecorator()

    /** Adds the session state to an event; the stand-in adds nothing. */
    class EventDecorator {
        fun decorate(state: Any?, event: BaseEvent) {}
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

    /** Writes the engine's debug lines and errors to the Android log. */
    class Logger {
        /**
         * Formats message with args through MessageFormatter and logs the result at debug level.
         */
        fun debug(message: String, vararg args: Any?) {
            android.util.Log.d("AppLog", logging.MessageFormatter.format(message, *args))
        }

        /**
         * tags is not used; only the message and the throwable reach the error log.
         */
        fun error(tags: Any?, message: String, error: Throwable?) {
            android.util.Log.e("AppLog", message, error)
        }

        /**
         * level is not read, so every call goes to error(), whatever level is given.
         */
        fun logWarnError(level: Int, tags: Any?, message: String, error: Throwable?) = error(tags, message, error)
    }
}
