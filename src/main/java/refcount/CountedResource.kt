/*
 * Pairs an owner to release with a mutable count that callers change directly.
 */
package refcount

/** Stand-in for a reference-counted resource: released when the count reaches zero. */
class CountedResource(@JvmField val owner: Owner, @JvmField var refCount: Int) {
    /** What is released. */
    interface Owner {
        fun release()
    }
}
