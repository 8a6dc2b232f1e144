package lists

/** The list a track-info factory returns: a [FrozenList]. */
typealias ListView = FrozenList
