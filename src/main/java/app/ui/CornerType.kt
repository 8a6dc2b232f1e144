/*
 * Nine choices: all corners, each single corner, and the pair of corners on each side.
 */
package app.ui

/** Which corners [RoundedCornersTransformation] rounds. */
enum class CornerType {
    ALL, TOP_LEFT, BOTTOM_LEFT, TOP_RIGHT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM
}
