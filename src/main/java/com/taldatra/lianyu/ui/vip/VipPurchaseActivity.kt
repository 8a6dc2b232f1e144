package com.taldatra.lianyu.ui.vip

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.taldatra.lianyu.R
import databinding.VipPurchaseBinding
import app.ui.DarkStatusBarActivity
import app.network.util.ViewBinder
import util.launchWithHandler
import vip.VipStatus

class VipPurchaseActivity : DarkStatusBarActivity() {

    private lateinit var binding: VipPurchaseBinding

    /**
     * Index into planOne, planTwo, planThree; starts at 0, the same value as DEFAULT_PLAN, though
     * no plan view is marked selected until a tap.
     */
    private var selectedPlan = 0

    private val viewModel by viewModels<VipStatus>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VipPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.initClickListeners()
        // lifecycleScope cancels this load when the activity is destroyed. Listeners are already
        // attached, so taps can arrive before it finishes.
        lifecycleScope.launchWithHandler {
            viewModel.loadVipInfo()
        }
    }

    private fun VipPurchaseBinding.initClickListeners() = apply {
        ViewBinder.setOnClick(planOne) { selectPlan(0) }
        ViewBinder.setOnClick(planTwo) { selectPlan(1) }
        ViewBinder.setOnClick(planThree) { selectPlan(2) }
        ViewBinder.setOnClick(agreeCheck) { refreshAgreement() }
        ViewBinder.setOnClick(agreeLabel) { }
        ViewBinder.setOnClick(closeButton) { finish() }
        ViewBinder.setOnClick(helpIcon) { finish() }
        ViewBinder.setOnClick(restoreText) { }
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
    }
}
