package com.taldatra.lianyu.ui.vip

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import app.vip.VipBenefitLoader
import app.vip.VipCardClickHandler
import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.R
import databinding.VipPurchaseBinding
import app.ui.DarkStatusBarActivity
import app.network.util.ViewBinder
import app.network.util.launchGuarded as launchWithHandler
import vip.VipStatus

class VipPurchaseActivity : DarkStatusBarActivity() {

    lateinit var binding: VipPurchaseBinding

    /**
     * Index into planOne, planTwo, planThree; starts at 0, the same value as DEFAULT_PLAN, though
     * no plan view is marked selected until a tap.
     */
    private var selectedPlan = 0

    val viewModel = viewModels<VipStatus>()

    /** The same view model, under the name the payment-status code reads it by. */
    val vipStatus: Lazy<VipStatus> get() = viewModel

    /** The plan the purchase button buys (the loader's and pay handler's name for [selectedPlan]). */
    val selectedIndex: Int get() = selectedPlan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VipPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.initClickListeners()
        // lifecycleScope cancels this load when the activity is destroyed. Listeners are already
        // attached, so taps can arrive before it finishes.
        lifecycleScope.launchWithHandler {
            viewModel.value.loadVipInfo()
            VipBenefitLoader(this@VipPurchaseActivity)()
        }
    }

    private fun VipPurchaseBinding.initClickListeners() = apply {
        ViewBinder.setOnClick(planOne) { selectPlan(0) }
        ViewBinder.setOnClick(planTwo) { selectPlan(1) }
        ViewBinder.setOnClick(planThree) { selectPlan(2) }
        ViewBinder.setOnClick(agreeCheck) { refreshAgreement() }
        ViewBinder.setOnClick(agreeLabel, VipCardClickHandler.dealClick)
        ViewBinder.setOnClick(closeButton) { finish() }
        ViewBinder.setOnClick(helpIcon) { finish() }
        ViewBinder.setOnClick(restoreText, VipCardClickHandler.recordClick)
    }

    /**
     * Only 0, 1 and 2 change the views; any other index is still stored in selectedPlan but leaves
     * all three plans' selection as it was.
     */
    private fun selectPlan(index: Int) {
        selectedPlan = index
        when (index) {
            0 -> {
                binding.planOne.isSelected = true
                binding.planTwo.isSelected = false
                binding.planThree.isSelected = false
            }
            1 -> {
                binding.planOne.isSelected = false
                binding.planTwo.isSelected = true
                binding.planThree.isSelected = false
            }
            2 -> {
                binding.planOne.isSelected = false
                binding.planTwo.isSelected = false
                binding.planThree.isSelected = true
            }
        }
    }

    /** Shows [index] as the selected plan (the benefit loader's name for [selectPlan]). */
    fun refreshState(index: Int) = selectPlan(index)

    /** Refreshes the membership after a payment (the WeChat Pay result's name for the view model's refresh). */
    suspend fun observeVipCoroutine() = app.vip.observeVipCoroutine(this)

    // Toggles the agreement checkbox and updates its icon and text to match
    private fun refreshAgreement() {
        // The new state is read back right after flipping, so the icon and text follow it.
        binding.agreeCheck.isChecked = !binding.agreeCheck.isChecked
        if (binding.agreeCheck.isChecked) {
            binding.agreeCheck.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.tick_help_override, 0, 0, 0
            )
            binding.agreeCheck.text = getString(R.string.vip_agreement_old)
        } else {
            binding.agreeCheck.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.svg_tab_selected, 0, 0, 0
            )
            binding.agreeCheck.text = getString(R.string.vip_agreement)
        }
    }

    companion object {
        const val DEFAULT_PLAN = 0

        /** The same first plan, under the names the course and chat screens open this one with. */
        const val INITIAL_TAB = DEFAULT_PLAN
        const val CODE = DEFAULT_PLAN

        /** Opens this screen (through the one opener, VipNavigator). */
        @JvmStatic
        fun start(context: Context) = app.network.util.VipNavigator.open(context)

        /** Selects a plan on [activity] (the card click handler's form). */
        @JvmStatic
        fun selectOption(activity: VipPurchaseActivity, index: Int) = activity.selectPlan(index)

        /** Buys the selected plan: the purchase button's own action. */
        @JvmStatic
        fun finishPurchase(activity: VipPurchaseActivity) = activity.binding.purchaseButton.performClick()
    }
}
