package countdown

/** What a CountDownTimerView's countdown is doing: idle, or running with the action that cancels it. */
sealed class TimerState

/** No countdown is running. */
object IdleState : TimerState()

/** A running countdown; [cancelAction] stops it. */
open class RunningState(@JvmField val cancelAction: () -> Unit) : TimerState()
