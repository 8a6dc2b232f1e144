package com.base.view

import android.content.Context
import android.util.AttributeSet
import countdown.CountDownCallback
import countdown.IdleState
import countdown.RunningState
import countdown.TimerState
import textview.BaseTextView

// 倒计时view，可设置默认值
class CountDownTimerView(
  context: Context,
  attrs: AttributeSet?
) : BaseTextView(context, attrs, 0) {

  private var hintText: String? = null //等待hint

  var callback: CountDownCallback? = null

  var formatterString: String = "%ds"

  var leftMills: Long = -1L
    private set

  private var timerState: TimerState = IdleState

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
