/*
 * Maps option objects, compared by identity, to their set values; an explicit null stays distinct
 * from an unset option.
 */
package options

/** The options of one load; an option not set reads as its default. */
class LoadOptions {
    private val values = HashMap<LoadOption<*>, Any?>()

    fun <T> set(option: LoadOption<T>, value: T): LoadOptions = apply { values[option] = value }

    fun get(option: LoadOption<*>): Any? = if (values.containsKey(option)) values[option] else option.defaultValue
}
