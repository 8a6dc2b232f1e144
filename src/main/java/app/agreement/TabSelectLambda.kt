package app.agreement

import android.view.View
import com.taldatra.lianyu.ui.launch.LauncherActivity
import kotlin.jvm.internal.Ref

// Records the chosen mode and highlights the matching tab.
internal class TabSelectLambda(private val ref: Ref.IntRef, private val activity: LauncherActivity, private val index: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Any index other than 0 takes this branch and stores 2: the second row shows
        // benefitList[2], so the ref holds the list position the pay button buys.
        when (index) {
            0 -> {
                ref.element = 0
                // Both tabs are set on every click so exactly one stays selected.
                activity.binding.firstTab.isSelected = true
                activity.binding.secondTab.isSelected = false
            }

            else -> {
                ref.element = 2
                activity.binding.firstTab.isSelected = false
                activity.binding.secondTab.isSelected = true
            }
        }
    }
}
