package markers

/** Marks a list whose items are read by index. */
interface IndexedSource
