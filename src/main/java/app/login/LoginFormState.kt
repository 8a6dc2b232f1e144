/*
 * Immutable form state. passwordErrorRes and showEnabled are read-only aliases that return
 * contentRes and errorEnabled.
 */
package app.login

/**
 * The password form's state: the email error, the password error (string resources) and whether
 * the form may be sent.
 */
data class LoginFormState(
    val emailErrorRes: Int? = null,
    val contentRes: Int? = null,
    val errorEnabled: Boolean = false
) {
    val passwordErrorRes: Int? get() = contentRes
    val showEnabled: Boolean get() = errorEnabled
}
