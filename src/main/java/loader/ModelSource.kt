package loader

/** Stand-in for the model source PlayerRenderer kind 1 holds. */
class ModelSource(@JvmField val kind: Int)
