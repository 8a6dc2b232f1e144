/*
 * Optional lower and upper Int limits, each nullable, plus an inclusiveness flag.
 */
package app.login

data class IntBounds(
    val minValue: Int? = null,
    val maxValue: Int? = null,
    val inclusive: Boolean = false
)
