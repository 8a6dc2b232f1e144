package com.base.view

import android.content.Context
import android.util.AttributeSet
import app.player.PlayerRenderer as CountDownCallback
import countdown.IdleState
import countdown.RunningState
import countdown.TimerState
import androidx.appcompat.widget.AppCompatTextView

// 倒计时view，可设置默认值
class CountDownTimerView(
  context: Context,
  attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

  private var hintText: String? = null //等待hint

  var callback: CountDownCallback? = null

  var formatterString: String = "%ds"

  var leftMills: Long = -1L

  /** Length of the countdown being run, in milliseconds. */
  var totalMillis: Long = 0L

  private var timerState: TimerState = IdleState

  /** The countdown's state, as the timers driving this view read and set it. */
  var ticker: TimerState
    get() = timerState
    set(value) { timerState = value }

  /** The hint shown while idle. */
  val initialText: String? get() = hintText

  /**
   * Runs the cancel action only while running, then always resets to idle, so a repeated call does
   * nothing more.
   */
  fun cancelTimer() {
    when (val current = timerState) {
      is RunningState -> current.cancelAction.invoke()
      IdleState -> {}
    }
    timerState = IdleState
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops any running countdown once the view leaves the window.
    cancelTimer()
  }

  fun setHint(hint: String) {
    hintText = hint
    // 仅在未计时状态下显示hint
    val current = timerState
    // The hint is always stored but only shown while idle; a running countdown keeps its text.
    if (current !is RunningState && current == IdleState) {
      text = hint
    }
  }

  companion object {
    const val DEFAULT_STATE = 0
  }
}
