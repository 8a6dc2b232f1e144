package source

/** Stand-in for a source of values. */
class ValueSource
