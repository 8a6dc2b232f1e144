package app.event

/** Text checks of the analytics events. */
object StringHelper {
    /** Whether [text] has any characters. */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrEmpty()
}
