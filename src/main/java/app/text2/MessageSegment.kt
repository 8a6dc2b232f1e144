package app.text2

/** A range of a message's characters, as IndexRangeIterator yields them. */
typealias MessageSegment = IntRange
