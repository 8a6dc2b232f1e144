/*
 * Pairs fade-in and fade-out animators with a refresh callback, which refresh runs.
 */
package app.controls

import android.animation.Animator

/** An expandable view's toggle: its two fades and the refresh each click makes first. */
class AnimatorToggle(@JvmField val fadeInRoot: Animator, @JvmField val fadeOutRoot: Animator, private val onRefresh: () -> Unit) {
    fun refresh() = onRefresh()
}
