/*
 * supported starts as false when cached is set and as null otherwise, so isCached reports whether
 * an answer is held.
 */
package openid

/** Whether the OpenID provider is supported, cached against the provider's version. */
class SupportCache(@JvmField val capacity: Int, cached: Boolean) {
    @JvmField
    var version: String? = null

    @JvmField
    var supported: Boolean? = if (cached) false else null

    fun isCached(): Boolean = supported != null
}
