/*
 * setFlag ORs bits into flags, so flags 1 then setFlag(2) gives 3.
 */
package common

/** Stand-in for a holder of flag bits. */
class FlagHolder(@JvmField val kind: Int) {
    @JvmField
    var flags = 0

    fun setFlag(flag: Int) {
        flags = flags or flag
    }
}
