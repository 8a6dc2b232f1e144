/*
 * Shows a short toast with the error's message, or with a string-table entry when the throwable
 * has no message.
 */
package app.login

import android.widget.Toast
import app.network.util.AppContextHolder
import strings.StringTable
import kotlinx.coroutines.CoroutineScope

class ErrorToastAction(
    private val error: Throwable
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val message = error.message ?: StringTable.get(-3656712949130430845L)
        Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
    }
}
