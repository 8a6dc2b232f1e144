package Illlllllll

import java.security.MessageDigest

/** Adds an option's value to a cache key's digest. */
interface Wwwwwwwwww_2 {
    fun updateDigest(data: ByteArray?, value: Any?, digest: MessageDigest?)
}
