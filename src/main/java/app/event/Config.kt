package app.event

import android.app.Application

/** The analytics engine's settings: the application it runs in and its logger. */
class Config(@JvmField val application: Application?) {
    @JvmField
    val logger = Logger()

    /** Writes the engine's debug lines and errors to the Android log. */
    class Logger {
        fun debug(message: String, vararg args: Any?) {
            android.util.Log.d("AppLog", logging.MessageFormatter.format(message, *args))
        }

        fun error(tags: Any?, message: String, error: Throwable?) {
            android.util.Log.e("AppLog", message, error)
        }
    }
}
