/*
 * Holds the state of a spinning ring. A rotation snaps a frame's arc closed at the end of the last
 * cycle. A frame holds start, end and sweep angles, their current values, a paused flag and the
 * index of its colour segment.
 */
package app.agreement

/**
 * The spinning-ring state that AnimatorRepeatListener's rotation role drives (the shape of
 * CircularProgressDrawable's ring, whose own classes are not public).
 */
class Spinner {
    /** The rotation: its offset counts finished cycles; [running] asks for one restart. */
    class Rotation {
        var offset = 0.0f
        var running = false

        /** Moves [frame] to the given point of its cycle; at the cycle's end the arc closes up. */
        fun animateTo(fraction: Float, frame: Frame, lastFrame: Boolean) {
            // Only the last frame, at fraction 1 or above, changes; for example start 10, sweep 20
            // and end 90 give currentStart 30, currentEnd 90 and currentSweep 60.
            if (lastFrame && fraction >= 1.0f) {
                frame.currentStart = frame.startAngle + frame.sweep
                frame.currentEnd = frame.endAngle
                frame.currentSweep = frame.currentEnd - frame.currentStart
            }
        }
    }

    /** One frame of the ring: its angles and the colour segment it shows. */
    class Frame {
        var startAngle = 0.0f
        var endAngle = 0.0f
        var sweep = 0.0f
        var currentStart = 0.0f
        var currentEnd = 0.0f
        var currentSweep = 0.0f
        var paused = false
        var segments: IntArray = intArrayOf(0)
        private var index = 0
        val progress: Int get() = index

        fun setProgress(value: Int) {
            index = value
        }
    }
}
