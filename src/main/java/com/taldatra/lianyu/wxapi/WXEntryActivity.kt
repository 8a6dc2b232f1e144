package com.taldatra.lianyu.wxapi

import app.api.UserSession
import app.base.BaseActivity
import wechat.AppEventBus
import app.wxapi.WeChatApiHolder
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Receives WeChat SDK callbacks, forwards each non-null request or response, then finishes.
 */
class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until the privacy agreement is given (UserSession.isAuthorized), the intent is not handed to the SDK. A status
        // event is posted instead, and the screen closes, as no callback will finish it.
        if (UserSession.isAuthorized) {
            WeChatApiHolder.getApi().handleIntent(getIntent(), this)
        } else {
            AppEventBus.statusEvent.postValue(Unit)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent() returning the newest intent.
        setIntent(intent)
        if (UserSession.isAuthorized) {
            WeChatApiHolder.getApi().handleIntent(intent, this)
        } else {
            AppEventBus.statusEvent.postValue(Unit)
        }
    }

    override fun onReq(req: BaseReq?) {
        if (req != null) {
            WeChatApiHolder.reqEvents.postValue(req)
        }
        // Finishes even for a null request.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null) {
            WeChatApiHolder.respEvents.postValue(resp)
        }
        finish()
    }
}
