/*
 * Wraps both pay callbacks in one class, picked by the mode given at construction; the companion
 * holds one shared instance per mode.
 */
package app.wxapi

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import reactive.Emitter

// Mode 0 matches a pay request with its response; any other mode emits a result for a pay response.
class PayResultAction(private val mode: Int) : (Any?, Any?) -> Any {
   @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
   override fun invoke(first: Any?, second: Any?): Any {
      when (mode) {
         0 -> {
            val req = first as PayReq
            val resp = second as PayResp
            // A request and a response pair up only when their prepay ids are equal; the Boolean
            // is returned boxed as Any.
            return req.prepayId == resp.prepayId
         }

         else -> {
            val resp = first as PayResp
            val emitter = second as Emitter<VipStatus>
            // Every response reaching this branch is emitted as a SUCCESS status carrying Unit.
            emitter.onNext(VipStatus(PayStatus.SUCCESS, Unit))
            return Unit
         }
      }
   }

   companion object {
      @JvmField
      val PREPAY_ID_MATCHER = PayResultAction(0)

      @JvmField
      val PAY_RESPONSE_EMITTER = PayResultAction(1)
   }
}
