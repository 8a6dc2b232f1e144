/*
 * Minimal audio-focus types. FocusHolder reaches a FocusController, whose state changes only
 * through setFocusState and resetFocus. The controller's optional FocusSub leads to a
 * FocusDispatcher that takes a play-when-ready value, a reason and a token.
 */
package app.ui.focus

/** Stand-in for the player's audio-focus listener that FocusChangeTask kind 0 reads: it holds the focus controller. */
class FocusHolder(@JvmField val controller: FocusController)

/** Stand-in for the player's audio-focus manager: its focus state, a reset, and the player it tells. */
class FocusController(@JvmField var sub: FocusSub? = null) {
    /** The last state set: 1 lost, 2 gained, 3 lost for a while, 4 ducked. */
    var state: Int = 0
        private set

    /**
     * Accepts any value without checks; resetFocus returns state to 0.
     */
    fun setFocusState(newState: Int) {
        state = newState
    }

    fun resetFocus() {
        state = 0
    }
}

/** Stand-in for the player side of the focus manager: the dispatcher that hears focus changes. */
class FocusSub(@JvmField val dispatcher: FocusDispatcher)

/** Stand-in for the player's command dispatcher: play-when-ready changes with a reason and a token. */
interface FocusDispatcher {
    fun dispatch(playWhenReady: Int, reason: Int, token: Int)
    fun token(): Int
}
