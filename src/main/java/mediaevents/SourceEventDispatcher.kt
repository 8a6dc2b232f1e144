package mediaevents

/** Stand-in for media3's MediaSourceEventListener.EventDispatcher: its window and period. */
class SourceEventDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: Any?)
