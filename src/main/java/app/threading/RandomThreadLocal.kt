/*
 * Each thread's first get creates a new unseeded Random, so no two threads share the instance.
 */
package app.threading

import java.util.Random

/** One java.util.Random per thread. */
class RandomThreadLocal(private val kind: Int) : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
