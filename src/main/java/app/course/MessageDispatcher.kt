package app.course

import paging.Listener
import strings.StringTable

/**
 * stage selects the behaviour. Only stage 0 reacts, and only to onStart. Every other callback, and
 * every other stage, does nothing.
 */
class MessageDispatcher(val stage: Int) : Listener() {

    override fun onStart(index: Int) {
        when (stage) {
            0 -> reserveSlot(index)
            else -> Unit
        }
    }

    override fun onProgress(index: Int, scale: Float, extra: Int) {
        when (stage) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onIdle(index: Int) {
        when (stage) {
            0 -> Unit
            else -> Unit
        }
    }

    /**
     * Runs only for stage 0, once per onStart call.
     */
    private fun reserveSlot(index: Int) {
        val tag = StringTable.lookup(  -3656667628635523453L)
        // The message is built and then discarded.
        StringTable.lookup(  -3656667693060032893L) + index
    }

    private fun applyScale(index: Int, scale: Float, extra: Int) {
    }

    private fun releaseSlot(index: Int) {
    }
}
