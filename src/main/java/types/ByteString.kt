/*
 * data is set once; utf8 starts null and is the only mutable field.
 */
package types

/** Stand-in for an immutable byte string that can keep its UTF-8 source. */
class ByteString(@JvmField val data: ByteArray) {
    @JvmField
    var utf8: String? = null
}
