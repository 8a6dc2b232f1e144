/*
 * Holds one mutable flag, vip, which starts false.
 */
package event

/** The VIP status values shared through event.VipStatus. */
class VipStatusData {
    @JvmField
    var vip: Boolean = false
}
