package app.event

/** The SDK's shared settings items. */
object SettingsItems {
    /** The items every settings item starts with (none). */
    @JvmStatic
    fun getBaseItems(): List<Any?> = emptyList()
}
