package collections

/** Array helpers for Java callers. */
object CollectionUtils {
    /** A fixed-size list view of [array]. */
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
