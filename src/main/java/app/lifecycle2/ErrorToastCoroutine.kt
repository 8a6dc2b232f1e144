/*
 * Builds a coroutine body that prints the throwable's stack trace, toasts its message and then
 * runs the callback.
 */
package app.lifecycle2

import android.widget.Toast
import app.network.util.AppContextHolder
import kotlinx.coroutines.CoroutineScope

fun errorToast(throwable: Throwable, block: () -> Unit): suspend CoroutineScope.() -> Unit = {
    throwable.printStackTrace()
    val message = throwable.message ?: "未知错误"
    Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
    block()
}
