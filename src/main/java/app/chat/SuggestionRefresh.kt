package app.chat

import android.view.View
import android.widget.Toast
import app.api.NetworkUtil
import app.network.util.NetworkStatus
import com.taldatra.lianyu.ui.chat.GenerateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads suggestion text for one state on the IO dispatcher, checks quota, then shows it with a
 * typewriter effect.
 */
class SuggestionRefresh(
    private val state: Int,
    private val activity: GenerateActivity,
    private val input: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The order is reversed: state 0 uses the third loader and state 2 the first. Any other
        // state uses a fixed lookup string.
        val text = when (state) {
            0 -> {
                val game = activity.viewModel.value as GenerateViewModel
                withContext(Dispatchers.IO, ThirdSuggestionLoader(input))
            }

            1 -> {
                val game = activity.viewModel.value as GenerateViewModel
                withContext(Dispatchers.IO, SecondSuggestionLoader(input))
            }

            2 -> {
                val game = activity.viewModel.value as GenerateViewModel
                withContext(Dispatchers.IO, FirstSuggestionLoader(input))
            }

            else -> StringLookup.StringTable.lookup(-3656677773348276605L)
        }

        // 只在未登录时刷新用户信息
        if (!NetworkUtil.UserSession.isLoggedIn()) {
            NetworkUtil.UserSession.refresh()
        }

        // 检查次数
        if (NetworkUtil.UserSession.remainingQuota() <= 0) {
            // At zero or negative quota, the purchase screen opens and a toast shows, but the text
            // below is still displayed.
            VipNavigator
                .openPurchase(activity)

            val message = StringLookup.StringTable.lookup(-3656677777643243901L)
            val context = NetworkStatus.AppContextHolder.context
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
        }

        val binding = activity.binding
        // Character count of the loaded text plus a fixed suffix.
        val lengthText = text.length.toString() + StringLookup.StringTable.lookup(-3656677846362720637L)
        binding.countText.text = lengthText

        // 开始打字机动画
        GenerateActivity.typeNextCharacter(kotlin.jvm.internal.Wwwwwwwwwwwwwwwwww_2(), text, activity)

        // 隐藏loading
        binding.loadingView.visibility = View.GONE
        // Clearing the animation stops the loading view from animating after it is hidden.
        binding.loadingView.clearAnimation()
        activity.isTyping = false
    }
}
