/*
 * Folds an option's value into a key digest, and every argument is nullable.
 */
package cache

import java.security.MessageDigest

/** Adds an option's value to a cache key's digest. */
interface CacheKeyUpdater {
    fun updateDigest(data: ByteArray?, value: Any?, digest: MessageDigest?)
}
