/*
 * A coroutine exception handler tied to a chat detail screen, which shows each uncaught
 * exception's message as a short toast. Coroutines that run with this element in their context
 * send their uncaught failures here. The toast is built with the context held by AppContextHolder,
 * while the activity provides only the scope that posts it.
 */
package app.chat

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.network.util.AppContextHolder
import com.taldatra.lianyu.ui.chat.ChatDetailActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Registering under the given key lets context lookup find this as the exception handler.
 */
class ChatDetailExceptionHandler(
    key: CoroutineExceptionHandler.Key,
   val activity: ChatDetailActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Each exception launches a new coroutine; once the activity's lifecycle is destroyed its
     * scope is cancelled, so no toast appears.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions may arrive on any thread, so the toast is posted through the activity's
        // lifecycle scope, which runs on the main thread.
        activity.lifecycleScope.launch {
            // Falls back to a fixed text when the exception has no message.
            Toast.makeText(AppContextHolder.context,
                exception.message ?: strings.StringTable.decode(-3656676751146060157L),
                Toast.LENGTH_SHORT).show()
        }
    }
}
