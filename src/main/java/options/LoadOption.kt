/*
 * Pairs a key with a default value; the static of factory lets Java callers build one.
 */
package options

/** A load option: its [key] and the value used when the options do not set it. */
class LoadOption<T>(@JvmField val defaultValue: T, @JvmField val key: String) {
    companion object {
        @JvmStatic
        fun <T> of(defaultValue: T, key: String): LoadOption<T> = LoadOption(defaultValue, key)
    }
}
