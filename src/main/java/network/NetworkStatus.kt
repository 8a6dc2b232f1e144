/*
 * values(3) returns [1, 2, 3], and a count of zero gives an empty array.
 */
package network

/** The network type codes, 1 to [count]. */
object NetworkStatus {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
