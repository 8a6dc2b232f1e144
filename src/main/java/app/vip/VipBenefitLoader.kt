/*
 * Loads the membership benefit tiers and writes them into the purchase screen. Because it is a
 * suspend function object, invoke runs on the caller's dispatcher and switches to IO only for the
 * fetch. It then resumes on the caller's dispatcher to set view texts. Up to three entries fill
 * three fixed slots, after which the selection is refreshed and the purchase button is bound.
 */
package app.vip

import app.course.ViewClickHandler
import app.network.util.ViewBinder
import com.bumptech.glide.load.data.BenefitRsp
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipBenefitLoader(
    private val activity: VipPurchaseActivity,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Makes sure the lazily created view model exists before the request runs.
        activity.viewModel.value
        // withContext returns the fetch result. If the fetch throws, the exception propagates out
        // of invoke, so none of the view updates below run.
        val benefitRsp: BenefitRsp = withContext(Dispatchers.IO) {
            FetchBenefitLambda().invoke()
        }
        // Entries past index 2 are ignored. If fewer than three arrive, the unfilled slots keep
        // whatever text they already had.
        benefitRsp.benefit.forEachIndexed { index, detail ->
            when (index) {
                0 -> {
                    // The percent goes through a formatted string resource, while price is shown
                    // via toString with no currency formatting.
                    activity.binding.firstPercentText.text =
                        activity.getString(R.string.app_string_59_percent, detail.percent)
                    activity.binding.firstUserTypeText.text = detail.user_type
                    activity.binding.firstPriceText.text = detail.price.toString()
                    activity.binding.firstAverageMonthPriceText.text = detail.averageMonthPrice()
                    activity.binding.firstDescriptionText.text = detail.description
                }

                1 -> {
                    activity.binding.secondPercentText.text =
                        activity.getString(R.string.app_string_59_percent, detail.percent)
                    activity.binding.secondUserTypeText.text = detail.user_type
                    activity.binding.secondPriceText.text = detail.price.toString()
                    activity.binding.secondAverageMonthPriceText.text = detail.averageMonthPrice()
                    activity.binding.secondDescriptionText.text = detail.description
                }

                // This slot sets no description view, so the third entry's description is not
                // shown anywhere.
                2 -> {
                    activity.binding.thirdPercentText.text =
                        activity.getString(R.string.app_string_59_percent, detail.percent)
                    activity.binding.thirdUserTypeText.text = detail.user_type
                    activity.binding.thirdPriceText.text = detail.price.toString()
                    activity.binding.thirdAverageMonthPriceText.text = detail.averageMonthPrice()
                }
            }
        }
        // Runs after all slot texts are set, using the activity's current selectedIndex.
        activity.refreshState(activity.selectedIndex)
        // Bound only after the load returns, so a failed request leaves the button without this
        // handler.
        // Pays for the selected plan (ViewClickHandler 7: WeChat Pay when its box is ticked, else Alipay).
        ViewBinder.setOnClick(activity.binding.purchaseButton, ViewClickHandler(7, benefitRsp, activity))
    }
}
