package selection

/** Stand-in for media3's DefaultTrackSelector.Parameters (renamed). */
class SelectionParameters
