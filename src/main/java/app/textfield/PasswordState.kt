/*
 * Subclasses supply the masked field, which may be null, and refresh, which runs after each
 * toggle.
 */
package app.textfield

import android.widget.EditText

/** A password field's show/hide toggle: the field it masks and the icon refresh after each toggle. */
abstract class PasswordState {
    abstract val input: EditText?

    abstract fun refresh()
}
