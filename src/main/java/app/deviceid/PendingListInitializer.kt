/*
 * Supplies ToneStore's lazy list: a new ArrayList filled with the elements
 * LocalTonesProvider.instance() returns.
 */
package app.deviceid

/** Makes the list that ToneStore's lazy holder keeps: the user's chosen tones, as saved in preferences. */
object PendingListInitializer : () -> Any? {
    override fun invoke(): Any? = ArrayList(LocalTonesProvider.instance())
}
