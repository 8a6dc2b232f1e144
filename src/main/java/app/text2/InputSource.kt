package app.text2

/**
 * What IndexRangeIterator splits: [input] from [startIndex], at most [stepLimit] ranges (0: no
 * limit), with [matcher] giving the next delimiter's index and length at or after an index.
 */
class InputSource(
    @JvmField val input: CharSequence,
    @JvmField val startIndex: Int,
    @JvmField val stepLimit: Int,
    @JvmField val matcher: (CharSequence, Int) -> Pair<Int, Int>?,
)
