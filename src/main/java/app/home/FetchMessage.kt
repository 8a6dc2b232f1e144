/*
 * Loads the current user's messages and suspends until the reply arrives; any exception yields an
 * empty default response instead.
 */
package app.home

import app.api.UserSession
import com.bumptech.glide.load.data.MessageRsp

suspend fun fetchMessage(): MessageRsp {
    try {
        val result = UserSession.apiService().getUserMessages(
            UserSession.userId()
        )
        return result.await()
    } catch (e: Exception) {
        // Any failure yields an empty default response
        return MessageRsp()
    }
}
