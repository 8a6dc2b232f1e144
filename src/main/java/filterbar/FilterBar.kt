package filterbar

/** Stand-in for a bar animation (renamed): eases the bar in. */
interface FilterBarAnimator {
    fun easeIn(animate: Boolean)
}

/** Stand-in for a bar task (renamed): eases the bar out. */
interface FilterBarTask {
    fun easeOut()
}
