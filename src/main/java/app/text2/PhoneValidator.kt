package app.text2

/** Checks a phone number against a regular expression. */
object PhoneValidator {
    @JvmStatic
    fun matches(input: CharSequence, pattern: String): Boolean = Regex(pattern).matches(input)
}
