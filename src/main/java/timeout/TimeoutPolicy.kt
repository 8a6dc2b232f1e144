/*
 * Process-wide object holding a mutable cache keyed by any object, plus a static execute entry
 * point for Java callers.
 */
package timeout

import java.util.concurrent.TimeUnit

/** Stand-in for the SDK's timed task runner. */
object TimeoutPolicy {
    @JvmField
    val cache = HashMap<Any, Any?>()

    @JvmStatic
    fun execute(
        kind: Int, timeout: Long, unit: TimeUnit, rule: Any?, task: Any?,
        cacheResult: Boolean, cacheTimeout: Long, cacheUnit: TimeUnit, key: Any?, force: Boolean
    ): Any? = null
}
