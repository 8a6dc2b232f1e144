/*
 * Runs acquire and release under one shared lock object, so concurrent callers of these two
 * methods see consistent size updates.
 */
package app.pool

/**
 * Synchronized pool implementation.
 */
public class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    @JvmField
    val lock = Any()

    override fun acquire(): T? = synchronized(lock) {
        return super.acquire()
    }

    override fun release(instance: T): Boolean = synchronized(lock) {
        return super.release(instance)
    }
}
