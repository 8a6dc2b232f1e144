/*
 * beginObserve accepts any item, null included, and returns without doing anything.
 */
package app.network

/** Stand-in for an observer helper: begins observing an item (here: nothing to observe). */
object ObserverStub {
    @JvmStatic
    fun beginObserve(item: Any?) {}
}
