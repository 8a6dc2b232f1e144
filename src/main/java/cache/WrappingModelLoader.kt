package cache

/** Stand-in for a model loader that wraps [inner]. */
class WrappingModelLoader(@JvmField val inner: ModelLoader, @JvmField val kind: Int) : ModelLoader
