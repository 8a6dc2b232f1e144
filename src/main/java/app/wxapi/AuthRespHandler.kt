/*
 * Reports each auth response code as a successful VipStatus to the context, which must implement
 * VipStatusListener.
 */
package app.wxapi

import app.auth.AuthContext
import app.vip.VipStatusListener

import com.tencent.mm.opensdk.modelmsg.SendAuth

object AuthRespHandler : (SendAuth.Resp, AuthContext) -> Unit {
    override fun invoke(resp: SendAuth.Resp, authContext: AuthContext) {
        (authContext as VipStatusListener).onVipStatus(VipStatus(AuthResult.SUCCESS, resp.code))
    }
}
