/*
 * Tests WeChat authorization through WeChatApiHolder. tapWeChat sends an auth request that waits
 * for a reply by observing respData. reply passes a SendAuth.Resp to WXEntryActivity, tagged with
 * the holder's current transaction number so it matches the pending request. The outcome is read
 * from the "ClipboardAction" log tag, where a failure is logged with a ShareException.
 */
package com.taldatra.lianyu.login

import app.wxapi.ShareException
import app.wxapi.ShareFailure
import app.wxapi.WeChatApiHolder
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.login.wechatIcon
import com.taldatra.lianyu.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

class WeChatLoginTest : AppTestBase() {

    /** Taps the WeChat icon; the request goes to the real SDK, which finds no WeChat app here, and the sender waits for a reply. */
    private fun tapWeChat() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.wechatIcon.performClick()
        // An observer on respData shows the sender is waiting for a reply.
        waitUntil { WeChatApiHolder.respData.hasObservers() }
        // The SDK's own log shows it tried to send the request and failed, since no WeChat app is
        // installed.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq failed") })
    }

    /** WeChat's reply, as the SDK hands it to WXEntryActivity; the entry screen passes it on and closes. */
    private fun reply(errCode: Int) {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().apply {
            this.errCode = errCode
            code = "wx-auth-code"
            // The counter's current value ties this reply to the request just sent.
            transaction = WeChatApiHolder.transactionCounter.get().toString()
        })
        // The entry screen hands the reply on and closes.
        assertTrue(entry.isFinishing)
        // The sender stops observing once the reply has completed its call.
        waitUntil { !WeChatApiHolder.respData.hasObservers() }
    }

    private fun failures() = ShadowLog.getLogsForTag("ClipboardAction")

    @Test
    fun wechatIconSendsAnAuthRequestAndItsReplyEndsTheWait() {
        // B2: SendAuth.Req through WeChatApiHolder; the matching reply completes the call without error.
        tapWeChat()
        reply(BaseResp.ErrCode.ERR_OK)
        // A successful reply logs nothing under that tag.
        assertTrue(failures().isEmpty())
    }

    @Test
    fun cancelledAuthorizationEndsTheCallAsCancelled() {
        tapWeChat()
        reply(BaseResp.ErrCode.ERR_USER_CANCEL)
        waitUntil { failures().isNotEmpty() }
        // Exactly one failure is logged, and its mode is CANCELLED.
        assertEquals(ShareFailure.CANCELLED, (failures().single().throwable as ShareException).mode)
    }
}
