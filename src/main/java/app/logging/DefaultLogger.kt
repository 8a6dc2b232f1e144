package app.logging

/** Stand-in for the SDK's default logger. */
class DefaultLogger {
    fun logInfoErrorAt(level: Int, message: String, error: Throwable) {}

    companion object {
        private val instance = DefaultLogger()

        @JvmStatic
        fun getInstance(): Any = instance
    }
}
