package loading

/** Stand-in for media3's MediaLoadData: the type of the loaded data. */
class LoadData(@JvmField val dataType: Int)
