package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UserSession
import com.bumptech.glide.load.data.BenefitDetail
import com.taldatra.lianyu.ui.launch.LauncherActivity
import kotlinx.coroutines.launch

/** The launch screen's offer: pays for the chosen benefit and reloads the user after a payment. */
class LauncherViewModel : ViewModel() {

    /** Buys [goods] (Alipay; the order goes to /pay/alipay). */
    fun pay(activity: LauncherActivity, goods: BenefitDetail) =
        activity.payCoroutine(goods.price, goods.user_type, goods.id.toString())

    /** Reloads the signed-in user from /user/info, so a payment's VIP status is kept. */
    fun refresh() {
        if (!UserSession.isLoggedIn()) return
        viewModelScope.launch {
            runCatching { UserSession.api().getUserInfo(UserSession.userId()).await() }
                .onSuccess { UserSession.saveUser(it.user) }
        }
    }

    fun observeBenefits() = refresh()
}
