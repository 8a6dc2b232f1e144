/*
 * A source makes holders with create, hands each to attach with a code and a Wrapper, and its
 * Dispatcher flushes the result.
 */
package transition

/** Stand-in for a source that makes, attaches and flushes holders. */
abstract class Source(@JvmField val dispatcher: Dispatcher) {
    abstract fun create(): Any?
    abstract fun attach(holder: Any?, code: Int, wrapper: Wrapper)

    /** Flushes what was attached. */
    interface Dispatcher {
        fun flush()
    }
}

/** Stand-in for a wrapper around one holder. */
class Wrapper(@JvmField val holder: Any?)
