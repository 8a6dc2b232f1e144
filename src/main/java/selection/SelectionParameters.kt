package selection

/** Stand-in for media3's DefaultTrackSelector.Parameters. */
class SelectionParameters
