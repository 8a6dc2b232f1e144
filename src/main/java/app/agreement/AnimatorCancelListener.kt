/*
 * Sets a shared boolean flag when an animation is cancelled, so an end listener holding the same
 * flag can skip its callback; other events are ignored.
 */
package app.agreement

import android.animation.Animator
import kotlin.jvm.internal.Ref

class AnimatorCancelListener(val owner: Ref.BooleanRef) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {
        owner.element = true
    }
}
