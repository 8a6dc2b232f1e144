package app.wrapper

/** An analytics key handed to an observer, with whether it changed since the last one. */
class Wrapper2(@JvmField val key: Any?, @JvmField val changed: Boolean)
