package loader

/** Stand-in for the loader PlayerRenderer kind 1 builds over its [source]. */
class KindLoader(@JvmField val kind: Int, @JvmField val source: ModelSource) : Loader
