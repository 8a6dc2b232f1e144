package app.core

/** A lazy holder: computes its value with [initializer] on first read, once, thread-safely. */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
