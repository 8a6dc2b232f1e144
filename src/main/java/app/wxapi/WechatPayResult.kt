/*
 * Carries a call's progress as a nullable status plus an optional payload. The aliases below add
 * no behavior: VipStatus and ShareProgress are this same class, and ShareStage and AuthResult are
 * PayStatus.
 */
package app.wxapi

/** Where a WeChat call is: started, sent, answered, or its successful result. */
enum class PayStatus { STARTED, SENT, RESPONDED, SUCCESS }

/** One value of a WeChat call: its [status] and, for a result, the [data] it carries (an auth code, for example). */
data class WechatPayResult(val status: PayStatus?, val data: Any?) {
    /** The same status, under the name the result filters read. */
    val mode: PayStatus? get() = status
}

// The call's values under the names its senders and handlers use.
typealias VipStatus = WechatPayResult
typealias ShareProgress = WechatPayResult
typealias ShareStage = PayStatus
typealias AuthResult = PayStatus
