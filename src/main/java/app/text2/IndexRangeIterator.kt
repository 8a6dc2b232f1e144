/*
 * Splits source.input into the index ranges between matches found by source.matcher, which returns
 * a match's index and length, or null. hasNext and next share one cached result: computeNext fills
 * current and state lazily, and each next clears them so the following search starts from
 * nextIndex.
 */
package app.text2

class IndexRangeIterator(@JvmField val source: InputSource) : Iterator<IntRange> {

    @JvmField var nextIndex: Int = 0
    @JvmField var position: Int = 0
    // -1: not computed yet, 0: exhausted, 1: current holds the next range
    @JvmField var state: Int = -1
    @JvmField var current: IntRange? = null
    @JvmField var stepCount: Int = 0

    init {
        // Clamping keeps a start index outside the input from producing ranges out of bounds.
        position = source.startIndex.coerceIn(0, source.input.length)
        nextIndex = position
    }

    fun computeNext() {
        if (nextIndex < 0) {
            state = 0
            current = null
            return
        }

        val limit = source.stepLimit
        // With a stepLimit of n, the nth range is the whole remainder, so at most n ranges come
        // out; a limit of 1 returns the rest from the start index.
        if (limit > 0 && ++stepCount >= limit || nextIndex > source.input.length) {
            current = IntRange(position, source.input.lastIndex)
            // After this last range is returned, -1 makes the next computeNext report exhaustion.
            nextIndex = -1
        } else {
            val nextMatch = source.matcher(source.input, nextIndex)
            if (nextMatch == null) {
                current = IntRange(position, source.input.lastIndex)
                nextIndex = -1
            } else {
                val (index, length) = nextMatch
                // For "a,b" with a match of length 1 at index 1, this gives 0..0, then the final
                // range 2..2.
                current = position until index
                position = index + length
                // an empty match would otherwise be found again at the same index
                nextIndex = position + if (length == 0) 1 else 0
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = current as IntRange
        current = null
        state = -1
        return result
    }
}
