/*
 * Reports every share response as a SUCCESS status with Unit data, whatever the response holds.
 */
package app.wxapi

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import reactive.Emitter

object ShareResponseAction : (SendMessageToWX.Resp, Emitter<VipStatus>) -> Unit {
   override fun invoke(resp: SendMessageToWX.Resp, emitter: Emitter<VipStatus>) {
      emitter.onNext(VipStatus(PayStatus.SUCCESS, Unit))
   }
}
