package app.wxapi

import com.tencent.mm.opensdk.modelbase.BaseReq

/**
 * Usable anywhere a (BaseReq) -> Unit function value is expected.
 */
object BaseReqHandler : (BaseReq) -> Unit {
    override fun invoke(req: BaseReq) {
        // Requests need no handling here.
    }
}
