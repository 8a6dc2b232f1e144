/*
 * Lives in the behavior's own package, which is what lets outside code read the package-private
 * field.
 */
package com.google.android.material.behavior;

/** Reads a SwipeDismissBehavior's swipe direction, which the behavior keeps package-private. */
public final class SwipeDirections {
    private SwipeDirections() {}

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
