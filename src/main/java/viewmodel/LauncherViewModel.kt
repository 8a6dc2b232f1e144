/*
 * pay hands the chosen item and the screen's frame view to PurchaseOrSearchLambda; refresh reloads
 * the user in viewModelScope, so the request is cancelled when the view model is cleared.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.agreement.PurchaseOrSearchLambda
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import app.api.UserSession
import com.bumptech.glide.load.data.BenefitDetail
import com.taldatra.lianyu.ui.launch.LauncherActivity
import kotlinx.coroutines.launch

/** The launch screen's offer: pays for the chosen benefit and reloads the user after a payment. */
class LauncherViewModel : ViewModel() {

    /** Buys [goods]: WeChat Pay when WeChat can pay, else Alipay with a toast (PurchaseOrSearchLambda 0). */
    fun pay(activity: LauncherActivity, goods: BenefitDetail) =
        PurchaseOrSearchLambda(listOf(goods), Ref.IntRef(), activity, 0)(activity.binding.frame)

    /** Reloads the signed-in user from /user/info, so a payment's VIP status is kept. */
    fun refresh() {
        // Without a session there is no user id to ask for.
        if (!UserSession.isLoggedIn()) return
        viewModelScope.launch {
            // runCatching swallows any failure, so a failed reload keeps the saved user.
            runCatching { UserSession.api().getUserInfo(UserSession.userId()).await() }
                .onSuccess { UserSession.saveUser(it.user) }
        }
    }

    fun observeBenefits() = refresh()
}
