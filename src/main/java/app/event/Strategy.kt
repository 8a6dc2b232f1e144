/*
 * Two mutable network policy fields; both start off, as false and zero.
 */
package app.event

/** When the analytics engine may use the network: [limitNetwork] with no [limitCount] left means only unmetered networks. */
class Strategy {
    @JvmField
    var limitNetwork = false

    @JvmField
    var limitCount = 0
}
