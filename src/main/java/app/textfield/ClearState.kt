/*
 * Subclasses supply the field, possibly null, and onCleared for the work after emptying it.
 */
package app.textfield

import android.widget.EditText

/** A text field's clear button: the field it empties and what follows. */
abstract class ClearState {
    abstract val editText: EditText?

    abstract fun onCleared()
}
