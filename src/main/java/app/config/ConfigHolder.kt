/*
 * Holds one shared, mutable settings object whose enabled flag starts false.
 */
package app.config

/** The SDK settings in use. */
object ConfigHolder {
    /** Settings of the SDK: whether its full check mode is on. */
    class Settings {
        @JvmField
        var enabled = false
    }

    @JvmField
    val settings = Settings()
}
