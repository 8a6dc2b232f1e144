package com.taldatra.lianyu.wxapi

import api.NetworkUtil
import app.base.BaseActivity
import wechat.AppEventBus
import app.wxapi.WeChatApiHolder
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import results.CoroutineResults

/**
 * Receives WeChat SDK callbacks, forwards each non-null request or response, then finishes.
 */
class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When NetworkUtil reports not enabled, the intent is not handed to the SDK. A status
        // event is posted instead.
        if (NetworkUtil(this).isEnabled()) {
            WeChatApiHolder.getApi().handleIntent(getIntent(), this)
        } else {
            AppEventBus.statusEvent.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(CoroutineResults)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent() returning the newest intent.
        setIntent(intent)
        if (NetworkUtil(this).isEnabled()) {
            WeChatApiHolder.getApi().handleIntent(intent, this)
        } else {
            AppEventBus.statusEvent.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(CoroutineResults)
        }
    }

    override fun onReq(req: BaseReq?) {
        if (req != null) {
            WeChatApiHolder.reqEvents.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(req)
        }
        // Finishes even for a null request.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null) {
            WeChatApiHolder.respEvents.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(resp)
        }
        finish()
    }
}
