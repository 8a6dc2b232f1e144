/*
 * Suspends until the purchase-record request, authorised by the session token, completes, then
 * returns its response.
 */
package app.vip

import app.api.UserSession
import com.bumptech.glide.load.data.PurchaseRecordRsp

class FetchPurchaseRecordLambda {
    suspend fun invoke(): PurchaseRecordRsp = UserSession.api().getPurchaseRecords(UserSession.token()).await()
}
