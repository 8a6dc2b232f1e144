/*
 * Sends a login code to the phone number typed into LoginActivity, then switches the screen to its
 * 60-second resend countdown. The steps run in order: schedule a loading dialog guarded by
 * refCount, read the phone number, run SendCodeRequest on Dispatchers.IO, then hide the send
 * button, restart the countdown view and dismiss loading.
 */
package app.login

import android.view.View
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.login.LoginActivity
import app.dispatch.DispatchTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle2.MainThreadDelay
import app.ui.CodeCountDownTimer
import app.ui.ResetTimerAction
import com.taldatra.lianyu.ui.login.countDownTimerView
import com.taldatra.lianyu.ui.login.phoneInput
import com.taldatra.lianyu.ui.login.sendButton
import app.ui.DelegateWrapper
import app.ui.MessageDialog

class LoginCodeSendAction(
    private val activity: LoginActivity
) : suspend () -> Unit {
    
    override suspend fun invoke() {
        // 显示加载状态
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Only the call that raises refCount from 0 to 1 sets up the dialog; nested calls just
            // add to the count.
            if (++activity.refCount == 1) {
                var dialog = activity.loadingDialog
                // With no dialog yet, a new one is built with no message.
                if (dialog == null) {
                    // R.style.MessageDialogTheme 为对话框样式资源
                    dialog = MessageDialog(activity, R.style.MessageDialogTheme).apply {
                        message = null
                    }
                }
                if (!dialog.isShowing) {
                    // A show task still waiting is removed first, so one delayed show is pending
                    // at a time.
                    activity.pendingRunnable?.let {
                        activity.scopeOwner()
                        MainThreadDelay.mainHandler.removeCallbacks(it)
                    }
                    val delayRunnable = DispatchTask(17, dialog, activity)
                    activity.pendingRunnable = delayRunnable
                    // The runnable is stored on the activity so a later call can remove it before
                    // it fires.
                    MainThreadDelay.postDelayed(activity, 300L, delayRunnable)
                }
            }
        }
        
        // 获取 viewModel（结果未使用）
        activity.viewModel
        val phone = activity.binding.phoneInput.text.toString()
        
        // 在IO线程执行请求
        withContext(Dispatchers.IO, SendCodeRequest(null, phone))
        
        activity.licenseChecked = false
        activity.binding.sendButton.visibility = View.GONE
        
        // 设置倒计时通过CountDownTimerView
        val timerView = activity.binding.countDownTimerView
        // The old countdown is cancelled before the 60000 ms (60 s) total is set, so repeated
        // sends never leave two timers running.
        timerView.cancelTimer()
        timerView.isEnabled = false
        timerView.totalMillis = 60000L
        
        // 创建并设置DelegateWrapper和CountdownTick
        val ticker = CodeCountDownTimer(60000L, timerView, null)
        ticker.start()
        timerView.ticker = DelegateWrapper(ResetTimerAction(0, ticker, timerView))
        timerView.visibility = View.VISIBLE
        
        // 隐藏加载状态
        activity.dismissLoading()
    }
}
