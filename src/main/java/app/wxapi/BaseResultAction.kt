/*
 * apply casts its input to WechatPayResult and returns its data, so null or another type throws;
 * instance returns the object itself.
 */
package app.wxapi

import java.util.function.Function

/** Maps a WeChat call's result to the data it carries (the auth code of a login). */
object BaseResultAction : Function<Any?, Any?> {
    @JvmStatic
    val instance: BaseResultAction get() = this

    override fun apply(value: Any?): Any? = (value as WechatPayResult).data
}
