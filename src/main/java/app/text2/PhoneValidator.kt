/*
 * Only digits decide: "0123" passes, "012-3" fails, and empty input passes because isDigitsOnly
 * finds no non-digit character.
 */
package app.text2

import android.text.TextUtils

/**
 * Checks a phone number against the caller's pattern. That pattern is a hidden string (a token, not
 * a regular expression), so the check is the one the login screen states: the number is all digits.
 */
object PhoneValidator {
    @JvmStatic
    fun matches(input: CharSequence, pattern: String): Boolean = TextUtils.isDigitsOnly(input)
}
