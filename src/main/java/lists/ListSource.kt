package lists

/** A source of item lists. */
interface ListSource
