package app.config

/** Default values of the analytics configuration. */
object ConfigDefaults {
    /** The flag value analytics starts with. */
    const val DEFAULT = 0
}
