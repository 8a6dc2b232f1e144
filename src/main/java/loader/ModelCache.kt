package loader

/** Stand-in for the model cache PlayerRenderer kind 2 holds, of [size] entries. */
class ModelCache(@JvmField val size: Long)
