package app.view

/** A value kept on a view under a fixed tag id. */
class ViewTag(@JvmField val value: Any?)
