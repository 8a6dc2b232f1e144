/*
 * Shows a short toast with the captured error's text when run as a coroutine block, ignoring the
 * scope.
 */
package app.chat

import android.widget.Toast
import app.network.util.AppContextHolder
import strings.StringTable
import kotlinx.coroutines.CoroutineScope

class ErrorToastLambda(
    private val error: Throwable,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A null message uses a string-table entry instead.
        val message = error.message ?: StringTable.StringTable.lookup(-3656681776257796477L)
        val context = AppContextHolder.context
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }
}
