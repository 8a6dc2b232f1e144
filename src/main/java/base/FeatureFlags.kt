package base

/** Build flags. */
object FeatureFlags {
    /** Debug build: requests are logged instead of pinned. Off, as in a release build. */
    @JvmField
    var enabledFlag: Boolean = false
}
