/*
 * Single gateway to WeChat through the SDK's IWXAPI. The API is created lazily from the
 * application context and registered with the app id on first use, so AppContextHolder.application
 * must already be set. Each send wraps a request in a ShareObservable with a preparer, a response
 * matcher and a mapper. Responses arrive on respEvents, which senders observe.
 */
package app.wxapi

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.network.util.AppContextHolder
import com.taldatra.lianyu.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.atomic.AtomicInteger
import reactive.ShareObservable

/**
 * The app's one WeChat API: creates and registers the real IWXAPI, sends requests and waits for
 * their responses, and carries the SDK's requests and responses that the entry activities post.
 */
object WeChatApiHolder {
    private const val TAG = "WeChatApi"

    /** The real SDK API, created with the app id and registered on first use. */
    @get:JvmName("api")
    val api: IWXAPI by lazy {
        val context = AppContextHolder.context
        val appId = context.getString(R.string.wechat_app_id)
        // The true argument asks the SDK to check the app's signature.
        WXAPIFactory.createWXAPI(context, appId, true).also { it.registerApp(appId) }
    }

    /**
     * Java callers get the same lazily created instance.
     */
    @JvmStatic
    fun getApi(): IWXAPI = api

    /** Each request takes the next value as its transaction id. */
    @JvmField
    val transactionCounter = AtomicInteger()

    /** The responses WXEntryActivity and WXPayEntryActivity receive from the SDK. */
    @JvmField
    val respEvents = MutableLiveData<BaseResp?>()

    /** The same stream, as the senders read and observe it. */
    @JvmField
    val respData = respEvents

    /** The requests WeChat sends to this app (WXEntryActivity). */
    @JvmField
    val reqEvents = MutableLiveData<BaseReq>()

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** AuthStateObserver's name for [log]. */
    @JvmStatic
    fun record(message: String) = log(message)

    /**
     * Sends [req] once subscribed: [prepare] fills it in, then it goes to WeChat and the matching
     * response is awaited; [mapper] turns a successful response into the call's result.
     */
    @JvmStatic
    fun <Q : BaseReq> sendRequest(req: Q, prepare: (Q) -> Unit, mapper: Function2<*, *, *>): ShareObservable =
        ShareObservable(req, prepare, TransactionMatcher(), mapper)

    /** [sendRequest] for a request that needs no preparing, with [callback] as the mapper. */
    @JvmStatic
    fun sendReq(req: BaseReq, callback: Function2<*, *, *>): ShareObservable =
        sendRequest(req, BaseReqHandler, callback)

    /** Sends a WeChat Pay request for an order the backend signed (/pay/wechat). */
    @JvmStatic
    fun sendPayRequest(
        appId: String,
        partnerId: String,
        prepayId: String,
        packageValue: String,
        nonceStr: String,
        timeStamp: String,
        sign: String
    ): ShareObservable {
        // Each field is set exactly as given; nothing here signs or checks them.
        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        // incrementAndGet gives "1" to the first request, then "2", unique across threads until
        // the int overflows.
        req.transaction = transactionCounter.incrementAndGet().toString()
        // sendRequest matches responses by transaction, but pay responses are matched by prepay id
        // and turned into a result by PAY_RESPONSE_EMITTER.
        return ShareObservable(req, BaseReqHandler, PayResultAction.PREPAY_ID_MATCHER, PayResultAction.PAY_RESPONSE_EMITTER)
    }
}
