/*
 * Runs one of three keyboard actions, chosen by kind, on a clicked view. Kind 0 shows a short
 * toast, kind 1 opens the system input method picker, and any other kind opens the input method
 * settings screen. The companion holds one shared instance per kind, and callers use those instead
 * of building new ones.
 */
package app.chat.task

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import kotlin.jvm.internal.Lambda
import app.network.util.AppContextHolder
import strings.StringTable
import functions.UnaryFunction
import app.result.CoroutineResult

class KeyboardActionHandler(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity),
    UnaryFunction {

    override fun invoke(view: Any?): Any {
        // Kinds 0 and 1 use their own branches. Every other value, including negatives, falls
        // through to the settings screen.
        if (kind != 0) {
            if (kind != 1) {
                // The system's input method settings, where this keyboard is enabled.
                (view as View).context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
            } else {
                // The view's context supplies the system service, so the argument must be a View
                // or the cast throws.
                val inputMethodManager = (view as View).context
                    .getSystemService(InputMethodManager::class.java) as InputMethodManager
                inputMethodManager.showInputMethodPicker()
            }
        } else {
            val string = StringTable.lookup(-3656727740997798269L)
            val context: Context = AppContextHolder.context
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
        }
        // All three branches return this same marker, so callers get nothing that depends on the
        // branch taken.
        return CoroutineResult.COROUTINE_SUSPENDED
    }

    companion object {
        @JvmField
        val TOAST = KeyboardActionHandler(1, 0)
        @JvmField
        val INPUT_METHOD_PICKER = KeyboardActionHandler(1, 1)
        @JvmField
        val START_ACTIVITY = KeyboardActionHandler(1, 2)
    }
}
