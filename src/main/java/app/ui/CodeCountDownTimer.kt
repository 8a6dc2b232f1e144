/*
 * Runs a countdown on a CountDownTimerView that ticks every 200 ms. Each tick stores the remaining
 * millis and sets the label, and the finish re-enables the view, restores its hint and returns its
 * ticker to IdleState. The ticker state gates both callbacks, so a view already idle ignores
 * further ticks.
 */
package app.ui

import android.os.CountDownTimer
import android.view.View
import app.player.PlayerRenderer
import com.base.view.CountDownTimerView
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.login.countDownView
import com.taldatra.lianyu.ui.login.finishView
import countdown.IdleState
import countdown.RunningState
import kotlin.Function1
import kotlin.math.roundToInt

/**
 * 验证码计时器
 */
class CodeCountDownTimer(
    countDownMills: Long,
    private val timerView: CountDownTimerView,
    private val tickCallback: Function1<Long, CharSequence>?
) : CountDownTimer(countDownMills, 200) {
    /**
     * Only a view still in RunningState is reset. The callback must be a PlayerRenderer whose
     * payload is a LoginActivity, or the casts throw.
     */
    override fun onFinish() {
        with(timerView) {
            if (ticker !is RunningState) return
            isEnabled = true
            leftMills = -1L
            text = hint
            ticker = IdleState
            callback?.let {
                with((it as PlayerRenderer).payload as LoginActivity) {
                    binding.countDownView.visibility = View.GONE
                    binding.finishView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        with(timerView) {
            if (ticker is IdleState) return
            leftMills = millisUntilFinished
            // Without tickCallback the label is formatterString filled with whole seconds rounded
            // to nearest: 4500 ms gives 4.5f, rounded to 5, and 4400 ms gives 4.
            text = if (tickCallback == null) formatterString.format(
                (millisUntilFinished / 1000.0f).roundToInt()
            ) else tickCallback.invoke(
                millisUntilFinished
            )
        }
    }
}
