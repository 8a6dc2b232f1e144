/*
 * Matches a request to its response when their transaction strings are equal; two nulls also
 * match.
 */
package app.wxapi

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

class TransactionMatcher : (BaseReq, BaseResp) -> Boolean {
   override fun invoke(base: BaseReq, resp: BaseResp): Boolean {
      return base.transaction == resp.transaction
   }
}
