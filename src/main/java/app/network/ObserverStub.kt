package app.network

/** Stand-in for a renamed observer helper: begins observing an item (here: nothing to observe). */
object ObserverStub {
    @JvmStatic
    fun beginObserve(item: Any?) {}
}
