/*
 * Mutable result holder: the value starts as null, and the code and expiry start at zero.
 */
package app.eventfilter

/** One value read from the OpenID provider: the value, its result code and when it expires. */
class OpenIdValue {
    @JvmField
    var value: String? = null

    @JvmField
    var code: Int = 0

    @JvmField
    var expired: Long = 0L
}
