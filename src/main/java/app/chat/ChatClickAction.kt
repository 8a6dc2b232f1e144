/*
 * Handles a click by branching on source: 0 runs GenerateActivity's generate-button checks, and
 * any other value opens a chat detail screen for a SubCategoryDetail through OaidProvider. On the
 * generate path, a click is checked in order for empty input and then for remaining quota. Only if
 * both pass does it show a spinner, set isGenerating and launch SuggestionRefresh on the
 * activity's lifecycle scope. GenerateExceptionHandler shares the isGenerating flag and clears it
 * when that coroutine fails.
 */
package app.chat

import android.view.View
import com.taldatra.lianyu.R
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.network.util.AppContextHolder
import util.CoroutineLauncher
import app.network.util.VipNavigator
import strings.StringTable
import app.api.UserSession
import app.core.OaidProvider
import com.bumptech.glide.load.data.SubCategoryDetail
import com.taldatra.lianyu.ui.chat.GenerateActivity
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 点击回调：source 为 0 时处理 GenerateActivity 的生成按钮，
 * 其余情况打开对应子分类的聊天详情页。
 */
class ChatClickAction(
    val adapterPosition: Int,
    val source: Int,
    val subcategory: Any?
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (source) {
            0 -> {
                // The cast throws if source is 0 but subcategory is not a GenerateActivity.
                val activity = subcategory as GenerateActivity
                // While isGenerating is true the click does nothing, so a second tap cannot start
                // another request.
                if (!activity.isGenerating) {
                    // This checks only the length, so input of three spaces has length 3 and goes
                    // on to the quota check.
                    if (activity.binding.input.text.toString().length == 0) {
                        // 输入为空：提示并重新聚焦输入框
                        val message = StringTable.decode(-3656677249362266493L)
                        Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
                        activity.binding.input.requestFocus()
                        activity.showKeyboard(activity.binding.input)
                    } else if (UserSession.remaining() <= 0) {
                        // 次数不足：跳转会员购买页
                        VipNavigator.start(activity)
                        val message = StringTable.decode(-3656677378211285373L)
                        Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
                    } else {
                        GenerateActivity.prepareGeneration(activity)
                        val progressBar: View = activity.binding.progress
                        progressBar.visibility = View.VISIBLE
                        val animation = AnimationUtils.loadAnimation(activity, R.anim.loading_rotate)
                        activity.binding.progress.startAnimation(animation)
                        animation.start()
                        // The prompt is captured here, so the coroutine uses the text as it was at
                        // click time.
                        val prompt = activity.binding.input.text.toString()
                        // The flag is set before the launch, so it is already true when the
                        // coroutine starts.
                        activity.isGenerating = true
                        val currentFocus = activity.currentFocus
                        if (currentFocus != null) {
                            val inputMethodManager = activity.inputMethodManager.value as android.view.inputmethod.InputMethodManager?
                            inputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 2)
                        }
                        // Passing null removes every pending callback and message on this handler.
                        activity.handler.removeCallbacksAndMessages(null)
                        val scope = activity.lifecycleScope
                        // The handler is built with the CoroutineExceptionHandler key, so it acts
                        // as this coroutine's exception handler.
                        CoroutineLauncher.launch(
                            scope,
                            GenerateExceptionHandler(CoroutineExceptionHandler, activity),
                            SuggestionRefresh(adapterPosition, activity, prompt),
                            2
                        )
                    }
                }
            }
            else -> {
                val context = view.context
                // Any nonzero source reaches this branch, and the cast throws if subcategory is
                // not a SubCategoryDetail.
                val detail = subcategory as SubCategoryDetail
                OaidProvider.startChatDetail(context, detail.chatid, detail.cate_name, adapterPosition)
            }
        }
    }
}
