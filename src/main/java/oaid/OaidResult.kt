/*
 * A mutable holder whose id field a reader sets directly.
 */
package oaid

/** An OAID read from a vendor service; [id] is null until one is read. */
class OaidResult {
    @JvmField
    var id: String? = null
}
