/*
 * Any kind but 2 throws UnsupportedOperationException from run, so the failure appears on
 * whichever thread runs the task.
 */
package timing

import com.taldatra.lianyu.ui.keyboard.ChatInputMethodService

/** A task posted for later; [kind] 2 ends the keyboard's own edit of the editor ([ChatInputMethodService.updatePending]). */
class DelayedTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // target must be a ChatInputMethodService here, else ClassCastException.
            2 -> (target as ChatInputMethodService).updatePending = false
            else -> throw UnsupportedOperationException("DelayedTask kind $kind")
        }
    }
}
