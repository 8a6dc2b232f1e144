/*
 * Suspends until the API replies, then returns only today's new-chat count.
 */
package app.home

import app.api.UserSession

suspend fun fetchNewChatsCount(): Int {
    val result = UserSession.apiService().getTodayNewChatsCount()
    return result.await().count
}
