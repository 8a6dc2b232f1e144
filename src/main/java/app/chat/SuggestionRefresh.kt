/*
 * Loads one suggestion, chosen by state, on the IO dispatcher, then updates the generate screen
 * back in the caller's context. Non-VIP users trigger a session refresh, and a remaining count of
 * zero or less opens the purchase screen with a toast. The text's length goes to the count label,
 * the typewriter animation starts and the loading state is cleared.
 */
package app.chat

import android.view.View
import android.widget.Toast
import app.api.UserSession
import app.network.util.AppContextHolder
import app.network.util.VipNavigator
import com.taldatra.lianyu.ui.chat.GenerateActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import strings.StringTable as StringLookup
import viewmodel.ScreenViewModel as GenerateViewModel
import kotlinx.coroutines.withContext

class SuggestionRefresh(
    private val state: Int,
    private val activity: GenerateActivity,
    private val input: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // States 0, 1 and 2 use the third, second and first loader in that order; any other state
        // skips the network and uses a fixed string-table entry.
        val text = when (state) {
            0 -> {
                val game = activity.viewModel.value as GenerateViewModel
                withContext(Dispatchers.IO) { ThirdSuggestionLoader(input).load() }
            }

            1 -> {
                val game = activity.viewModel.value as GenerateViewModel
                withContext(Dispatchers.IO) { SecondSuggestionLoader(input).load() }
            }

            2 -> {
                val game = activity.viewModel.value as GenerateViewModel
                withContext(Dispatchers.IO) { FirstSuggestionLoader(input).load() }
            }

            else -> StringLookup.StringTable.lookup(-3656677773348276605L)
        }

        // 非会员每次生成扣减一次
        if (!UserSession.UserSession.isVip()) {
            UserSession.UserSession.refresh()
        }

        // 检查次数
        if (UserSession.UserSession.remaining() <= 0) {
            // Reaching zero does not return early, so the text below is still shown.
            VipNavigator
                .openPurchase(activity)

            val message = StringLookup.StringTable.lookup(-3656677777643243901L)
            val context = AppContextHolder.context
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
        }

        val binding = activity.binding
        // For example, a 12-character reply gives "12" followed by a string-table suffix.
        val lengthText = text.length.toString() + StringLookup.StringTable.lookup(-3656677846362720637L)
        binding.countText.text = lengthText

        // 开始打字机动画
        GenerateActivity.typeNextCharacter(Ref.ObjectRef(), text, activity)

        // 隐藏loading
        binding.progress.visibility = View.GONE
        binding.progress.clearAnimation()
        activity.isGenerating = false
    }
}
