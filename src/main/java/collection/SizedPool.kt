package collection

/** Stand-in for a pool of [size] objects. */
class SizedPool(@JvmField val size: Int)
