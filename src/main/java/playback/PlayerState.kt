package playback

/** Stand-in for a media3 player state value a listener hears. */
class PlayerState
