/*
 * An Entry ties a key to its owner's registry collection and to an optional listener, and
 * cancelled records that it was cancelled. A Holder takes a reason, which may be null, when
 * disposed.
 */
package entries

/** Stand-in for a registry entry: cancelled once, telling its listener first. */
class Entry(@JvmField val key: Any?, @JvmField val owner: Owner, @JvmField val listener: Listener?) {
    @JvmField var cancelled = false

    /** The registry the entry belongs to. */
    class Owner(@JvmField val registry: MutableCollection<Entry>)

    /** Told of the cancelled key. */
    interface Listener {
        fun onCancel(key: Any?)
    }
}

/** Stand-in for a disposable holder. */
interface Holder {
    fun dispose(reason: Any?)
}
