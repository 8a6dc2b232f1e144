package app.wrapper

/** An analytics key handed to an observer, with whether it changed since the last one. */
class KeyChange(@JvmField val key: Any?, @JvmField val changed: Boolean)
