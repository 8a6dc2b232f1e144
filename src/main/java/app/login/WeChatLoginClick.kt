/*
 * Starts WeChat sign-in on a view click: it builds a SendAuth.Req, sends it through
 * WeChatApiHolder with AuthRespHandler as callback, and passes the send result through two
 * ClipboardAction stages that end at LoginLauncher.
 */
package app.login

import android.view.View
import com.tencent.mm.opensdk.modelmsg.SendAuth
import operators.ClipboardAction
import reactive.ReqResultObservable
import reactive.ReqResultSource
import strings.StringTable
import app.wxapi.BaseResultAction
import app.wxapi.WeChatApiHolder
import app.wxapi.AuthRespHandler

object WeChatLoginClick : (View) -> Unit {
    override fun invoke(v: View) {
        // 创建SendAuth.Req对象
        val req = SendAuth.Req()
        req.scope = StringTable.decode(-3656739659532044669L)
        req.state = StringTable.decode(-3656739728251521405L)
        // Each click takes the next value of the shared atomic counter, so every request carries
        // its own transaction id.
        req.transaction = WeChatApiHolder.transactionCounter.incrementAndGet().toString()

        // 发送登录请求
        val result = WeChatApiHolder.sendReq(req, callback = AuthRespHandler)
        StringTable.decode(-3656736150543763837L)
        val source = ReqResultObservable(ReqResultSource(result))
        val mapped = ClipboardAction(source, BaseResultAction.instance, 1)
        StringTable.decode(-3656736180608534909L)
        ClipboardAction(mapped, LoginLauncher, 1).execute()
    }
}
