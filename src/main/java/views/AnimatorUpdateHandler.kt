/*
 * Built with a kind and a target; Android calls onAnimationUpdate once per animation frame.
 */
package views

import android.animation.ValueAnimator

/** Update listener of a sheet's slide-in animator (kind 1, with its SheetAnimation); the animator moves the view itself. */
class AnimatorUpdateHandler(private val kind: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
    }
}
