/*
 * Runs a clipboard task with this object as its observer, keeping the disposable it is handed when
 * the task subscribes. A success value always reaches the consumer on the main thread, and is
 * posted there when it arrives on another thread.
 */
package app.clipboard

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import disposables.Disposable
import observers.ResultObserver
import tasks.ClipboardTask

/**
 * Starts [clipboardTask] and hands its value to [consumer] on the main thread; errors are only
 * logged. [kind] 0 is the only kind the callers use.
 */
class ClipboardDispatch(
    private val clipboardTask: ClipboardTask,
    private val consumer: Consumer<Any?>,
    private val kind: Int,
) : ResultObserver, Runnable {
    private var disposable: Disposable? = null

    fun dispatch() = clipboardTask.invoke(this)

    override fun run() = dispatch()

    override fun appendRecord(disposable: Disposable) {
        this.disposable = disposable
    }

    override fun onSuccess(value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            consumer.accept(value)
        } else {
            // A new main-looper Handler is made for each off-thread result, and the consumer runs
            // later, after onSuccess has returned.
            Handler(Looper.getMainLooper()).post { consumer.accept(value) }
        }
    }

    override fun onError(error: Throwable) {
        android.util.Log.w("ClipboardDispatch", "clipboard task $kind failed", error)
    }
}
