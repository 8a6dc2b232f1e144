/*
 * Handles show-message requests from WeChat, ignoring other request types, and publishes a pair of
 * a value from the message extension and the raw extension to the shared ShowMessageEvents holder.
 */
package app.wxapi

import strings.StringTable

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX

import org.json.JSONObject

object ShowMessageHandler : (BaseReq) -> Unit {
    override fun invoke(baseReq: BaseReq) {
        if (baseReq is ShowMessageFromWX.Req) {
            val extras = baseReq.message.messageExt!!

            // The extension holds a JSON object; an empty one falls back to a fixed value.
            val extByStringHash =
                if (extras.isEmpty()) {
                    StringTable.lookup(-3656738216423033213L)
                } else {
                    // Malformed JSON throws here; a missing field gives optString's default
                    // instead.
                    JSONObject(extras).optString(StringTable.lookup(-3656738220718000509L))
                }

            val instance = ShowMessageEvents.instance.value

            val response = Pair(extByStringHash, extras)

            instance.postValue(response)
        }
    }
}
