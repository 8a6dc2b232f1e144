/*
 * Reports whether the crypto scheme is supported and creates the media crypto object, which is
 * typed as Any.
 */
package drm

/** Media crypto support. */
interface MediaCryptoFactory {
    fun isCryptoSchemeSupported(): Boolean
    fun createMediaCrypto(): Any
}
