/*
 * dispatch only removes the given observer from WeChatApiHolder.respData; LiveData ignores an
 * observer that was never registered there.
 */
package app.wxapi

import androidx.lifecycle.Observer

/** Ends a sender's wait on the response stream: its response observer leaves the stream. */
object AuthManager {
    @JvmStatic
    fun dispatch(observer: Observer<Any?>) = WeChatApiHolder.respData.removeObserver(observer)
}
