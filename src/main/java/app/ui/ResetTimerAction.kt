/*
 * A zero-argument callable that picks its work from switchCase. Case 0 cancels a countdown timer
 * and resets its view, and any other value empties a metrics store and hands the removed records
 * to a callback. owner and view are cast to different types in each branch, so a caller must pair
 * them with the matching switchCase or a cast throws. Every branch returns COROUTINE_SUSPENDED.
 */
package app.ui

import android.os.CountDownTimer
import countdown.RunningState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.Function0
import kotlin.Function1
import app.metrics.EventStore
import app.metrics.MetricsStore
import app.records.RecordsCallback
import com.base.view.CountDownTimerView
import kotlin.jvm.internal.Lambda

class ResetTimerAction(
    @JvmField val switchCase: Int,
    @JvmField val owner: Any,
    @JvmField val view: Any
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        val result = COROUTINE_SUSPENDED
        when (this.switchCase) {
            0 -> {
                (this.owner as CountDownTimer).cancel()
                val defaultState = CountDownTimerView.DEFAULT_STATE
                val countDownTimerView = this.view as CountDownTimerView
                // Only a view with a RunningState is re-enabled and shown its initial text;
                // the cancel above runs either way.
                if (countDownTimerView.ticker is RunningState) {
                    countDownTimerView.isEnabled = true
                    countDownTimerView.leftMills = -1
                    countDownTimerView.text = countDownTimerView.initialText
                }
            }
            else -> {
                val metricsStore = this.owner as MetricsStore
                // The records are read before the store is cleared, so the callback receives what
                // was stored.
                val list = metricsStore.records.getAll()
                metricsStore.records.clear()
                val binding = this.view as RecordsCallback
                @Suppress("UNCHECKED_CAST")
                val observer = binding.callback as Function1<Any?, Any?>
                observer.invoke(list)
            }
        }
        return result
    }
}

/** A metrics store's records: the store keeps them itself. */
private val MetricsStore.records: EventStore get() = this
