/*
 * Asks InputMethodManager for the enabled input methods and checks whether any of them belongs to
 * this app's package. The three other method names return the same answer.
 */
package keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Tells whether this app's input method is enabled in the system settings (every keyboard-check name points here). */
object KeyboardStatusChecker {
    @JvmStatic
    fun isKeyboardEnabled(context: Context): Boolean {
        // A missing system service counts as not enabled.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return false
        return imm.enabledInputMethodList.any { it.packageName == context.packageName }
    }

    @JvmStatic fun isEnabled(context: Context): Boolean = isKeyboardEnabled(context)
    @JvmStatic fun isKeyboardShown(context: Context): Boolean = isKeyboardEnabled(context)
    @JvmStatic fun isImeEnabled(context: Context): Boolean = isKeyboardEnabled(context)
}
