/*
 * Two callbacks: the animator eases the bar in, with or without animation, and the task eases it
 * out.
 */
package filterbar

/** Stand-in for a bar animation: eases the bar in. */
interface FilterBarAnimator {
    fun easeIn(animate: Boolean)
}

/** Stand-in for a bar task: eases the bar out. */
interface FilterBarTask {
    fun easeOut()
}
