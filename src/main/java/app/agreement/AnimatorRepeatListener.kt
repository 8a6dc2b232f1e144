/*
 * Serves one of two animator roles, chosen by the constructor. With a boolean flag (state 0), it
 * invokes FIRST_CHOICE when the animation ends, unless the flag was set first, for example by
 * AnimatorCancelListener on cancel. With a spinner rotation and frame (state 1), it resets the
 * rotation offset on start and moves the frame to its next segment on each repeat. Callbacks that
 * a role does not use do nothing.
 */
package app.agreement

import android.animation.Animator
import kotlin.jvm.internal.Ref

class AnimatorRepeatListener : android.animation.Animator.AnimatorListener {
    val target: Any?

    constructor(owner: Ref.BooleanRef) {
        state = 0
        target = AgreementChoiceLambda.FIRST_CHOICE
        callback = owner
    }

    /**
     * State 1 stores the rotation as target and the frame as callback; the repeat handler casts
     * them back to those types.
     */
    constructor(rotation: Spinner.Rotation, frame: Spinner.Frame) {
        val owner = rotation
        state = 1
        target = owner
        this.callback = frame
    }
    val callback: Any?
    val state: Int

    override fun onAnimationStart(animator: Animator) {
        when (state) {
            0 -> ignoreAnimationEvent1(animator)
            else -> (target as Spinner.Rotation).offset = 0.0f
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (state) {
            // The target runs only while the flag is still false, so a cancelled animation skips
            // it.
            0 -> if (!(callback as Ref.BooleanRef).element) {
                (target as Function0<*>).invoke()
            }
            else -> ignoreAnimationEvent3(animator)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (state) {
            0 -> ignoreAnimationEvent3(animator)
            else -> ignoreAnimationEvent4(animator)
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (state) {
            0 -> ignoreAnimationEvent2(animator)
            else -> {
                val rotation = this.target
                val frame = this.callback
                val rotationState = rotation as Spinner.Rotation
                val frame1 = frame as Spinner.Frame
                val repeatingAnimator = animator
                rotationState.animateTo(1.0f, frame1, true)
                // the current angles become the starting point of the next cycle
                frame1.startAngle = frame1.currentStart
                frame1.endAngle = frame1.currentEnd
                frame1.sweep = frame1.currentSweep
                // Wraps around: with 4 segments, progress 3 becomes 0.
                frame1.setProgress((frame1.progress + 1) % frame1.segments.size)
                // If running was set, it is cleared once and the animator restarts with a 1332 ms
                // duration; otherwise the offset counts one more completed cycle.
                if (rotationState.running) {
                    rotationState.running = false
                    repeatingAnimator.cancel()
                    repeatingAnimator.duration = 1332L
                    repeatingAnimator.start()
                    if (frame1.paused) {
                        frame1.paused = false
                    }
                } else {
                    rotationState.offset += 1.0f
                }
            }
        }
    }

    private fun ignoreAnimationEvent1(animator: Animator) { }
    private fun ignoreAnimationEvent2(animator: Animator) { }
    private fun ignoreAnimationEvent3(animator: Animator) { }
    private fun ignoreAnimationEvent4(animator: Animator) { }
    private fun ignoreAnimationEvent5(animator: Animator) { }
}
