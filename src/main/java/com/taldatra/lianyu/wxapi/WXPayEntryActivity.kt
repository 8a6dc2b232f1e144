/*
 * Receives WeChat SDK payment callbacks. Incoming intents, both the first and later ones through
 * onNewIntent, go to the shared API only when UserSession.isAuthorized. Each response is posted to
 * respEvents, and the screen then finishes.
 */
package com.taldatra.lianyu.wxapi

import app.api.UserSession
import app.base.BaseActivity
import app.wxapi.WeChatApiHolder
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until the privacy agreement is given, the intent is ignored, no status event is posted
        // and the screen closes.
        if (UserSession.isAuthorized) {
            WeChatApiHolder.getApi().handleIntent(getIntent(), this)
        } else finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it instead of the first one.
        setIntent(intent)
        if (UserSession.isAuthorized) {
            WeChatApiHolder.getApi().handleIntent(intent, this)
        }
    }

    /**
     * Requests are ignored, and the screen stays open.
     */
    override fun onReq(req: BaseReq?) {
    }


    override fun onResp(resp: BaseResp?) {
        // The response is posted as received, null included.
        WeChatApiHolder.respEvents.postValue(resp)
        finish()
    }
}
