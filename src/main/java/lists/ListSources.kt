package lists

/** The default list source. */
object ListSources : ListSource
