/*
 * Wraps an auth-state observer and a mode so that, when run, the observer is delivered either
 * directly through AuthManager or via a task on the main thread.
 */
package app.wxapi

import androidx.lifecycle.Observer

import app.chat.task.UiTaskRunnable
import app.login.AuthStateObserver
import app.lifecycle2.MainThreadDelay
import java.lang.Runnable

class DelayedPostRunnable(observer: AuthStateObserver, mode: Int) : Runnable {
    @JvmField
    val mode: Int
    @JvmField
    val target: Observer<Any?>

    init {
        target = observer
        this.mode = mode
    }

    override fun run() {
        // Mode 0 dispatches at once; any other mode posts a task to the main handler.
        when (mode) {
            0 -> {
                AuthManager.dispatch(target)
            }
            else -> {
                // The cast back holds since target is only assigned from the AuthStateObserver
                // parameter.
                val runnable: Runnable = UiTaskRunnable(13, target as AuthStateObserver)
                val handler = MainThreadDelay.mainHandler
                handler.postDelayed(runnable, 0L)
            }
        }
    }
}
