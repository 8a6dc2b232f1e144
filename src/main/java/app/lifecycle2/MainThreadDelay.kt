package app.lifecycle2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Main-thread delays bound to a lifecycle, and the shared main-looper handler. */
object MainThreadDelay {
/**
 * Shared main-looper handler, so every task posted through it runs on the main thread.
 */
@JvmField
val mainHandler = Handler(Looper.getMainLooper())

/**
 * 在主线程延迟执行指定的可执行任务。
 *
 * @param owner 生命周期持有者，用于绑定执行周期。
 * @param delay 延迟执行的时间（以毫秒为单位）。
 * @param runnable 要在主线程延迟执行的任务。
 */
fun postDelayed(owner: LifecycleOwner, delay: Long, runnable: Runnable) {
    owner.lifecycle.delayInMain(delay, runnable)
}

/**
 * 在主线程延迟执行指定的可执行任务。
 *
 * @receiver 用来绑定任务的生命周期；已销毁时不再投递任务。
 * @param delay 延迟执行的时间（以毫秒为单位）。
 * @param runnable 需要在主线程延迟执行的任务。
 */
fun Lifecycle.delayInMain(delay: Long, runnable: Runnable): disposables.Disposable {
    // An already destroyed lifecycle gets nothing posted and receives the NEVER handle.
    if (this.currentState == Lifecycle.State.DESTROYED) return disposables.EmptyDisposable.NEVER
    // The delay is counted from here, before the lifecycle subscription is built.
    mainHandler.postDelayed(runnable, delay)
    // 建立与生命周期绑定的订阅
    // Kind 12 of app.course.ActionDispatcher: drop the posted runnable when the lifecycle ends.
    val task = { mainHandler.removeCallbacks(runnable) }
    val events = reactive.DestroyEventFilter.IS_DESTROY
    val source = reactive.FirstEventCompletable(reactive.LifecycleEventSource(5, events, this))
    val callback = reactive.ActionInvoker(task, 1)
    val errors = reactive.ErrorMissingConsumer.RETHROW
    val observer = tasks.DisposableTask(errors, callback)
    source.subscribe(observer)
    // 返回绑定了生命周期、订阅和任务的句柄
    return LifecycleDisposable(this, observer, runnable)
}
}
