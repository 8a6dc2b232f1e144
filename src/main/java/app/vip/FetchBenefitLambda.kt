/*
 * Suspends on the membership-benefits request and returns its response unchanged.
 */
package app.vip

import app.api.UserSession
import com.bumptech.glide.load.data.BenefitRsp

class FetchBenefitLambda {
    suspend fun invoke(): BenefitRsp = UserSession.api().getMembershipBenefits().await()
}
