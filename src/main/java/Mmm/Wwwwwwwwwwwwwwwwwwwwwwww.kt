package Mmm

/** Media crypto support. */
interface Wwwwwwwwwwwwwwwwwwwwwwww {
    fun isCryptoSchemeSupported(): Boolean
    fun createMediaCrypto(): Any
}
