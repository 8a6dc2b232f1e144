/*
 * One callback that takes the result untyped, so implementers cast it themselves.
 */
package app.vip

/** Receives a WeChat call's result (a WechatPayResult). */
interface VipStatusListener {
    fun onVipStatus(status: Any?)
}
