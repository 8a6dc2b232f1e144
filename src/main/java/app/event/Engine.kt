package app.event

/** The analytics engine a Worker runs for: its settings and network strategy. */
class Engine(@JvmField val config: Config) {
    @JvmField
    val strategy = Strategy()
}
